/*
 * Builds and queues the user-related POST requests: validation, avatar upload, profile update,
 * feedback and account lookup. Each method nests its fields in a "request" map beside serviceId,
 * turns that into a JSONObject, and pairs a request class with a response and an error listener
 * that both carry the caller's callback. All of them are queued in the inherited store under the
 * tag "UserController", and results come back asynchronously through notifyCallback rather than as
 * return values.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.solreren.workerhome.core.c.ObjectResultCallback;

import java.util.Map;

import org.json.JSONObject;

public class UserController extends BaseController {
    /**
     * Shared by all five methods, so every request they queue carries the same tag.
     */
    private final String tag = "UserController";

    public UserController() {
    }

    /**
     * The deviceId argument is sent under "userID" and userId under "validID", so callers must
     * pass them in this order.
     */
    public void validateUser(String url, String deviceId, String userId, String serviceId, ObjectResultCallback callback) {
        Map<String, Object> jsonRequestMap = new ArrayMap<String, Object>();

        Map<String, String> request = new ArrayMap<String, String>();
        request.put("userID", deviceId);
        request.put("validID", userId);
        // accessFlg is a constant "0" in every method here except submitFeedback, which sends
        // none.
        request.put("accessFlg", "0");

        jsonRequestMap.put("serviceId", serviceId);
        jsonRequestMap.put("request", request);

        JSONObject jsonObject = new JSONObject(jsonRequestMap);
        UserValidateRequest userValidateRequest = new UserValidateRequest(this, Request.Method.POST, url, jsonObject, new UserValidateResponseListener(this, callback), new UserValidateErrorListener(this, callback));
        store.addRequest(userValidateRequest, tag);
    }


    public void uploadUserAvatar(String url, String deviceId, String userId, String imgPath, String serviceId, ObjectResultCallback callback) {
        Map<String, Object> jsonRequestMap = new ArrayMap<String, Object>();

        Map<String, String> request = new ArrayMap<String, String>();
        request.put("userID", deviceId);
        request.put("validID", userId);
        // imgPath is sent as a string under "uploadUrl"; only the path text travels in this JSON
        // body, not the image bytes.
        request.put("uploadUrl", imgPath);
        request.put("accessFlg", "0");

        jsonRequestMap.put("serviceId", serviceId);
        jsonRequestMap.put("request", request);

        JSONObject jsonObject = new JSONObject(jsonRequestMap);
        UserUploadRequest userUploadRequest = new UserUploadRequest(this, Request.Method.POST, url, jsonObject, new UserUploadResponseListener(this, callback), new UserUploadErrorListener(this, callback));
        store.addRequest(userUploadRequest, tag);
    }

    /**
     * Parameter order differs from the other methods: validId comes before deviceId, yet they land
     * under the same "validID" and "userID" keys.
     */
    public void updateUserProfile(String url, String validId, String deviceId, String surname, String givenName, String nickname, String mail, String gender, String serviceId, ObjectResultCallback callback) {
        Map<String, Object> jsonRequestMap = new ArrayMap<String, Object>();

        Map<String, String> request = new ArrayMap<String, String>();
        request.put("userID", deviceId);
        request.put("validID", validId);
        request.put("surname", surname);
        request.put("givenName", givenName);
        request.put("nickname", nickname);
        request.put("mail", mail);
        // gender is passed through as given; no value is checked or mapped here.
        request.put("gender", gender);
        request.put("accessFlg", "0");

        jsonRequestMap.put("serviceId", serviceId);
        jsonRequestMap.put("request", request);

        JSONObject jsonObject = new JSONObject(jsonRequestMap);
        UserUpdateRequest userUpdateRequest = new UserUpdateRequest(this, Request.Method.POST, url, jsonObject, new UserUpdateResponseListener(this, callback), new UserUpdateErrorListener(this, callback));
        store.addRequest(userUpdateRequest, tag);
    }

    /**
     * 意见反馈
     */
    public void submitFeedback(String url, String deviceId,String feedback, String serviceId, ObjectResultCallback callback) {

        Map<String, Object> jsonRequestMap = new ArrayMap<String, Object>();

        Map<String, String> request = new ArrayMap<String, String>();
        request.put("userID", deviceId);
        request.put("feedback", feedback);

        jsonRequestMap.put("serviceId", serviceId);
        jsonRequestMap.put("request", request);

        JSONObject jsonObject = new JSONObject(jsonRequestMap);
        // The reply is decoded as a UserEntity by UserFeedbackResponseListener.
        UserFeedbackRequest userFeedbackRequest = new UserFeedbackRequest(this, Request.Method.POST, url, jsonObject, new UserFeedbackResponseListener(this, callback), new UserFeedbackErrorListener(this, callback));
        store.addRequest(userFeedbackRequest, tag);
    }

    /**
     * Unlike the other four methods, the reply is decoded into a UserAccountEntity rather than a
     * UserEntity.
     */
    public void getUserAccount(String url, String deviceId, String userId, String serviceId, ObjectResultCallback callback) {

        Map<String, Object> jsonRequestMap = new ArrayMap<String, Object>();

        Map<String, String> request = new ArrayMap<String, String>();
        request.put("userID", deviceId);
        request.put("validID", userId);
        request.put("accessFlg", "0");

        jsonRequestMap.put("serviceId", serviceId);
        jsonRequestMap.put("request", request);

        JSONObject jsonObject = new JSONObject(jsonRequestMap);
        // The error listener here is GetUserAccountErrorListener, while the success side uses
        // UserAccountResponseListener.
        GetUserAccountRequest userAccountRequest = new GetUserAccountRequest(this, Request.Method.POST, url, jsonObject, new UserAccountResponseListener(this, callback), new GetUserAccountErrorListener(this, callback));
        store.addRequest(userAccountRequest, tag);

    }
}

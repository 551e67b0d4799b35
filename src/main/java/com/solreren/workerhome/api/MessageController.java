/*
 * Builds and queues the message-related HTTP calls: user info, message detail, list, count,
 * mark-read and delete. Each public method puts its string arguments into an inner map, nests that
 * with the service id in an outer map, converts it to a JSONObject and creates the matching
 * JsonObjectRequest subclass. The caller's callback goes to both a success and an error listener,
 * and whichever one Volley invokes reports back through notifyCallback. Requests are added to the
 * store inherited from BaseController under this class's tag.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.solreren.workerhome.core.c.ObjectResultCallback;

import org.json.JSONObject;

// Every request is a POST with a body of serviceId plus the request parameters.
public class MessageController  extends  BaseController {
    /**
     * Every request this controller queues is added to the store under this same tag.
     */
    private final String tag = "MessageController";
    /**
     * For userID "u1", validID "v1" and serviceID "s1" the body is
     * {"serviceId":"s1","request":{"userID":"u1","validID":"v1","accessFlg":"0"}}, with keys in
     * any order. accessFlg is always the fixed string "0".
     */
    public void getUcInfo(String url , String userID , String validID, String serviceID, final ObjectResultCallback callback) {
        ArrayMap<String, Object> ucInfoRequestMap = new ArrayMap<String, Object>();
        ArrayMap<String, String> ucInfoRequestParamsMap = new ArrayMap<String, String>();
        ucInfoRequestParamsMap.put("userID", userID);
        ucInfoRequestParamsMap.put("validID", validID);
        ucInfoRequestParamsMap.put("accessFlg", "0");
        ucInfoRequestMap.put("serviceId", serviceID);
        ucInfoRequestMap.put("request", ucInfoRequestParamsMap);
        // JSONObject(Map) turns the nested ArrayMap into a nested JSON object, which gives the
        // two-level body.
        JSONObject jobj = new JSONObject(ucInfoRequestMap);
        UcInfoRequest ucInfoRequest = new UcInfoRequest(this, Request.Method.POST, url, jobj, new UcInfoSuccessListener(this, callback), new UcInfoErrorListener(this, callback));
        // Only queues the request and returns at once. The result reaches callback later, through
        // one of the two listeners.
        store.addRequest(ucInfoRequest, tag);
    }
    /**
     * Same body shape as getUcInfo with msgID added to the inner map; a success is parsed into
     * MessageEntity by MessageDetailListener.
     */
    public void getMessageDetail(String url , String msgID, String userID , String validID, String serviceID, final ObjectResultCallback callback) {
        ArrayMap<String, Object> messageDetailRequestMap = new ArrayMap<String, Object>();
        ArrayMap<String, String> messageDetailRequestParamsMap = new ArrayMap<String, String>();
        messageDetailRequestParamsMap.put("msgID", msgID);
        messageDetailRequestParamsMap.put("userID", userID);
        messageDetailRequestParamsMap.put("validID", validID);
        messageDetailRequestParamsMap.put("accessFlg", "0");
        messageDetailRequestMap.put("serviceId", serviceID);
        messageDetailRequestMap.put("request", messageDetailRequestParamsMap);
        JSONObject jobj = new JSONObject(messageDetailRequestMap);
        MessageDetailRequest messageDetailRequest = new MessageDetailRequest(this, Request.Method.POST, url, jobj, new MessageDetailListener(this, callback), new MessageDetailErrorListener(this, callback));
        store.addRequest(messageDetailRequest, tag);
    }

    /**
     * endNum and startNum are sent exactly as the caller passes them, as strings; a success is
     * parsed into MessageEntity by MessageListSuccessListener.
     */
    public void getMessageList(String url , String endNum, String startNum,String userID , String validID, String serviceID, final ObjectResultCallback callback) {
        ArrayMap<String, Object> messageListRequestMap = new ArrayMap<String, Object>();
        ArrayMap<String, String> messageListRequestParamsMap = new ArrayMap<String, String>();
        messageListRequestParamsMap.put("endNum", endNum);
        messageListRequestParamsMap.put("startNum", startNum);
        messageListRequestParamsMap.put("userID", userID);
        messageListRequestParamsMap.put("validID", validID);
        messageListRequestParamsMap.put("accessFlg", "0");
        messageListRequestMap.put("serviceId", serviceID);
        messageListRequestMap.put("request", messageListRequestParamsMap);
        JSONObject jobj = new JSONObject(messageListRequestMap);
        MessageListRequest messageListRequest = new MessageListRequest(this, Request.Method.POST, url, jobj, new MessageListSuccessListener(this, callback), new MessageListErrorListener(this, callback));
        store.addRequest(messageListRequest, tag);
    }
    /**
     * The inner map has the same three fields as getUcInfo. Only the request class and the
     * listener pair differ, and the listener pair decides that the result is a MessageCountEntity.
     */
    public void getMessageCount(String url , String userID , String validID, String serviceID, final ObjectResultCallback callback) {
        ArrayMap<String, Object> messageCountRequestMap = new ArrayMap<String, Object>();
        ArrayMap<String, String> messageCountRequestParamsMap = new ArrayMap<String, String>();
        messageCountRequestParamsMap.put("userID", userID);
        messageCountRequestParamsMap.put("validID", validID);
        messageCountRequestParamsMap.put("accessFlg", "0");
        messageCountRequestMap.put("serviceId", serviceID);
        messageCountRequestMap.put("request", messageCountRequestParamsMap);
        JSONObject jobj = new JSONObject(messageCountRequestMap);
        MessageCountRequest messageCountRequest = new MessageCountRequest(this, Request.Method.POST, url, jobj, new MessageCountSuccessListener(this, callback), new MessageCountErrorListener(this, callback));
        store.addRequest(messageCountRequest, tag);
    }
    /**
     * The inner map has the same fields as getMessageDetail, so apart from url only serviceID sets
     * this body apart from a detail request.
     */
    public void markMessageRead(String url , String msgID,String userID , String validID, String serviceID, final ObjectResultCallback callback) {
        ArrayMap<String, Object> messageReadRequestMap = new ArrayMap<String, Object>();
        ArrayMap<String, String> messageReadRequestParamsMap = new ArrayMap<String, String>();
        messageReadRequestParamsMap.put("msgID", msgID);
        messageReadRequestParamsMap.put("userID", userID);
        messageReadRequestParamsMap.put("validID", validID);
        messageReadRequestParamsMap.put("accessFlg", "0");
        messageReadRequestMap.put("serviceId", serviceID);
        messageReadRequestMap.put("request", messageReadRequestParamsMap);
        JSONObject jobj = new JSONObject(messageReadRequestMap);
        MessageReadRequest messageReadRequest = new MessageReadRequest(this, Request.Method.POST, url, jobj, new MessageReadSuccessListener(this, callback), new MessageReadErrorListener(this, callback));
        store.addRequest(messageReadRequest, tag);
    }
    /**
     * Builds a body of the same shape as markMessageRead; a success is parsed into MessageEntity
     * by MessageDeleteSuccessListener.
     */
    public void deleteMessage(String url ,String msgID,String userID , String validID, String serviceID, final ObjectResultCallback callback) {
        ArrayMap<String, Object> messageDeleteRequestMap = new ArrayMap<String, Object>();
        ArrayMap<String, String> messageDeleteRequestParamsMap = new ArrayMap<String, String>();
        messageDeleteRequestParamsMap.put("msgID", msgID);
        messageDeleteRequestParamsMap.put("userID", userID);
        messageDeleteRequestParamsMap.put("validID", validID);
        messageDeleteRequestParamsMap.put("accessFlg", "0");
        messageDeleteRequestMap.put("serviceId", serviceID);
        messageDeleteRequestMap.put("request", messageDeleteRequestParamsMap);
        JSONObject jobj = new JSONObject(messageDeleteRequestMap);
        MessageDeleteRequest messageDeleteRequest = new MessageDeleteRequest(this, Request.Method.POST, url, jobj, new MessageDeleteSuccessListener(this, callback), new MessageDeleteErrorListener(this, callback));
        store.addRequest(messageDeleteRequest, tag);
    }

}

/*
 * Builds and queues the account POSTs: requesting an SMS code, resetting a password, registering,
 * and logging in with a code. Every method nests its fields under "request" next to "serviceId",
 * wraps them in a JSONObject, and queues a request under the tag LoginController. Each request
 * carries a success and error listener pair that share the caller's callback. The register and
 * reset replies are decoded to UserEntity, and a failure is reported as null. The code-request and
 * login calls use their own listener classes.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Request.Method;

import org.json.JSONObject;

public class LoginController extends BaseController {

    private final String tag = "LoginController";

    public LoginController() {
    }

    /**
     * 请求短信验证码
     */
    public void requestValidCode(String url, String phone, String type, String serviceId,
                                 final ObjectResultCallback callback) {
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        ArrayMap<String, Object> regmap = new ArrayMap<String, Object>();
        regmap.put("mobile", phone);
        // type is sent unchanged under the key forgetPwd.
        regmap.put("forgetPwd", type);
        // accessFlg is fixed to "0" in the code-request, reset and login bodies. register does not
        // send it.
        regmap.put("accessFlg", "0");
        map.put("serviceId", serviceId);
        map.put("request", regmap);
        JSONObject jsonObject = new JSONObject(map);
        LoginRequest loginRequest = new LoginRequest(this,
                Method.POST, url, jsonObject, new LoginSuccessListener(this, callback),
                new LoginErrorListener(this, callback));
        store.addRequest(loginRequest, tag);
    }

    /**
     * 重设密码
     */
    public void resetPassword(String url, String phone, String verify, String pwd,
                              String serviceId,
                              final ObjectResultCallback callback) {
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        ArrayMap<String, Object> regmap = new ArrayMap<String, Object>();
        regmap.put("mobile", phone);
        regmap.put("accessFlg", "0");
        regmap.put("validCode", verify);
        // The new password goes under the key "password" here, whereas register sends its password
        // under "pwd".
        regmap.put("password", pwd);
        map.put("serviceId", serviceId);
        map.put("request", regmap);
        JSONObject jsonObject = new JSONObject(map);
        ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest(this,
                Method.POST, url, jsonObject, new ResetPasswordListener(this, callback),
                new ResetPasswordErrorListener(this, callback));
        store.addRequest(resetPasswordRequest, tag);
    }

    /**
     * 注册
     *
     * @param referCode 推荐码
     */
    public void register(String url, String phone, String verify, String psw, String referCode,
                         String sysCode, String deviceId, String serviceId,
                         final ObjectResultCallback callback) {

        // Prints the target URL to standard output on every registration attempt.
        System.out.println("url:" + url);
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        ArrayMap<String, Object> regmap = new ArrayMap<String, Object>();
        regmap.put("mobile", phone);
        regmap.put("validCode", verify);
        regmap.put("pwd", psw);
        // referCode, sysCode and deviceId are passed through as given, with no checks here.
        regmap.put("referCode", referCode);
        regmap.put("sysCode", sysCode);
        regmap.put("deviceId", deviceId);
        map.put("serviceId", serviceId);
        map.put("request", regmap);
        JSONObject jsonObject = new JSONObject(map);
        RegisterRequest registerRequest = new RegisterRequest(this, Method.POST, url,
                jsonObject, new RegisterListener(this, callback),
                new RegisterErrorListener(this, callback));
        store.addRequest(registerRequest, tag);
    }

    /**
     * 登陆
     */
    public void loginByValidCode(String url, final String phone, String verify,
                                 String serviceId, final ObjectResultCallback callback) {
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        ArrayMap<String, Object> regmap = new ArrayMap<String, Object>();
        regmap.put("mobile", phone);
        regmap.put("accessFlg", "0");
        regmap.put("validCode", verify);
        map.put("serviceId", serviceId);
        map.put("request", regmap);
        JSONObject jsonObject = new JSONObject(map);
        // Login uses LoginJsonRequest with LoginResponseListener and LoginFailureListener, not the
        // UserEntity-decoding listeners that register and reset use.
        LoginJsonRequest loginJsonRequest = new LoginJsonRequest(this, Method.POST, url,
                jsonObject, new LoginResponseListener(this, callback),
                new LoginFailureListener(this, callback));
        store.addRequest(loginJsonRequest, tag);
    }
}

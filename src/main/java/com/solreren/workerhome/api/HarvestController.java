/*
 * Builds and queues the address-book POST requests: fetching an address, marking a default,
 * updating an address and adding one. Each public method nests its fields in a "request" map next
 * to "serviceId" and wraps both in a JSONObject. It then pairs a request class with its own
 * success and error listeners, and both listeners hold the same callback. Every request goes into
 * the inherited store under the tag HarvestController, so each method returns at once. The caller
 * learns the outcome later through the callback: a decoded UserAddressEntity on success, or null
 * on failure.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Request.Method;

import org.json.JSONObject;

public class HarvestController extends BaseController {

    /**
     * This tag is attached to every request queued here. The listeners also log under the same
     * text.
     */
    private final String tag = "HarvestController";

    public HarvestController() {
    }

    /**
     * Fetches one address. id is sent as a JSON number and the other values as strings. For
     * example, id 7 with userID "u1" gives
     * {"serviceId":…,"request":{"id":7,"userID":"u1","validID":…}}.
     */
    public void getAddress(String url, int id, String userID, String validID,
                          String serviceId, final ObjectResultCallback callback) {
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        ArrayMap<String, Object> request = new ArrayMap<String, Object>();
        request.put("id", id);
        request.put("userID", userID);
        request.put("validID", validID);
        map.put("serviceId", serviceId);
        map.put("request", request);

        // Android's JSONObject wraps the inner ArrayMap as its own JSON object, so "request"
        // reaches the server as a nested object, not as a string.
        JSONObject jsonObject = new JSONObject(map);
        GetAddressRequest getAddressRequest = new GetAddressRequest(this,
                Method.POST, url, jsonObject, new GetAddressListener(
                this, callback), new GetAddressErrorListener(this,
                callback));
        // Queuing is the last step. The callback fires later, from either GetAddressListener or
        // GetAddressErrorListener.
        store.addRequest(getAddressRequest,
                tag);
    }

    /**
     * Marks a default address. The body carries only isDefault, userID and validID under
     * "request", with no address id. isDefault is sent as a string.
     */
    public void setDefaultAddress(String url, String isDefault, String userID, String validID,
                           String serviceId, final ObjectResultCallback callback) {
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        ArrayMap<String, Object> request = new ArrayMap<String, Object>();
        request.put("isDefault", isDefault);
        request.put("userID", userID);
        request.put("validID", validID);
        map.put("serviceId", serviceId);
        map.put("request", request);

        JSONObject jsonObject = new JSONObject(map);
        SetDefaultAddressRequest setDefaultAddressRequest = new SetDefaultAddressRequest(this,
                Method.POST, url, jsonObject, new SetDefaultAddressListener(
                this, callback), new SetDefaultAddressErrorListener(this,
                callback));
        store.addRequest(setDefaultAddressRequest,
                tag);
    }

    public void updateAddress(String url, String userName, String userTel,  String addressCity,
                              String addressDistrict,  String addressInfo,  String addressProvince,
                              String addressStreet,  String isDefault,  String userID,
                              String validID,  int id,  String serviceId,
                              final ObjectResultCallback callback) {
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        ArrayMap<String, Object> request = new ArrayMap<String, Object>();
        // The country value is fixed here and is not taken from any parameter. It is the same in
        // addAddress.
        request.put("addressCountry", "中国");
        request.put("addressCity", addressCity);
        request.put("addressDistrict", addressDistrict);
        request.put("addressInfo", addressInfo);
        request.put("addressProvince", addressProvince);
        request.put("addressStreet", addressStreet);
        request.put("isDefault", isDefault);
        request.put("userID", userID);
        request.put("validID", validID);
        request.put("userName", userName);
        request.put("userTel", userTel);
        // id identifies the existing record to change. It is the one field updateAddress sends
        // that addAddress does not.
        request.put("id", id);
        map.put("serviceId", serviceId);
        map.put("request", request);
        JSONObject jsonObject = new JSONObject(map);
        UpdateAddressRequest updateAddressRequest = new UpdateAddressRequest(this,
                Method.POST, url, jsonObject, new UpdateAddressListener(
                this, callback), new UpdateAddressErrorListener(this,
                callback));
        store.addRequest(updateAddressRequest,
                tag);
    }

    /**
     * Sends the same body as updateAddress but without id. The reply is decoded to
     * UserAddressEntity by AddAddressListener, or reported as null by AddAddressErrorListener.
     */
    public void addAddress(String url, String userName, String userTel,  String addressCity,
                              String addressDistrict,  String addressInfo,  String addressProvince,
                              String addressStreet,  String isDefault,  String userID,
                              String validID,  String serviceId,
                              final ObjectResultCallback callback) {
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        ArrayMap<String, Object> request = new ArrayMap<String, Object>();
        request.put("addressCountry", "中国");
        request.put("addressCity", addressCity);
        request.put("addressDistrict", addressDistrict);
        request.put("addressInfo", addressInfo);
        request.put("addressProvince", addressProvince);
        request.put("addressStreet", addressStreet);
        request.put("isDefault", isDefault);
        request.put("userID", userID);
        request.put("validID", validID);
        request.put("userName", userName);
        request.put("userTel", userTel);
        map.put("serviceId", serviceId);
        map.put("request", request);
        JSONObject jsonObject = new JSONObject(map);
        AddAddressRequest addAddressRequest = new AddAddressRequest(this,
                Method.POST, url, jsonObject, new AddAddressListener(
                this, callback), new AddAddressErrorListener(this,
                callback));
        store.addRequest(addAddressRequest,
                tag);
    }
}

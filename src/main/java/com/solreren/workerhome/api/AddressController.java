/*
 * Sends address lookups to a server as JSON POST requests through the shared NetManager queue.
 * Each of the four query methods builds the same envelope: serviceId plus a nested "request" map
 * holding userID, validID and at most one address field. The envelope is wrapped in a JSONObject.
 * Each method pairs its own request class with its own success and error listeners, and each
 * listener gets this controller and the caller's callback. Every request is queued under the tag
 * "AddressController".
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Request;
import com.solreren.workerhome.core.c.ObjectResultCallback;

public class AddressController extends BaseController {
  private final String tag = "AddressController";

    public AddressController() {
    }

  public void queryAddress(String url, String userID, String validID,
                           String serviceId, final ObjectResultCallback callback) {
      // With serviceId "s1", userID "u" and validID "v", the body becomes
      // {"serviceId":"s1","request":{"userID":"u","validID":"v"}}; the other query methods add one
      // more key inside "request".
      Map<String, Object> request_ = new ArrayMap<>();
      Map<String, Object> what_ = new ArrayMap<>();
      what_.put("userID", userID);
      what_.put("validID", validID);
      request_.put("serviceId", serviceId);
      request_.put("request", what_);

      JSONObject jsonObject  = new JSONObject(request_);

      AddressRequest request = new AddressRequest(this, Request.Method.POST, url,
              jsonObject,
              new AddressListener(this, callback),
              new ResultErrorListener(this, callback));

      store.addRequest(request, tag);
  }

  /**
   * Like queryAddress, but it adds addressProvince inside "request" and uses the province-specific
   * request class and listeners.
   */
  public void queryProvince(String url, String userID, String validID,String province,
                            String serviceId, final ObjectResultCallback callback) {
      Map<String, Object> request_ = new ArrayMap<>();
      Map<String, Object> what_ = new ArrayMap<>();
      what_.put("userID", userID);
      what_.put("validID", validID);
      what_.put("addressProvince", province);
      request_.put("serviceId", serviceId);
      request_.put("request", what_);

      JSONObject jsonObject  = new JSONObject(request_);

      ProvinceRequest request = new ProvinceRequest(this, Request.Method.POST, url,
              jsonObject,
              new AddressResponseListener(this, callback),
              new AddressErrorListener(this, callback));

      store.addRequest(request, tag);
  }

    /**
     * Like queryProvince, with addressCity as the extra key and the city request class and
     * listeners.
     */
    public void queryCity(String url, String userID, String validID,String city,
                              String serviceId, final ObjectResultCallback callback) {
        Map<String, Object> request_ = new ArrayMap<>();
        Map<String, Object> what_ = new ArrayMap<>();
        what_.put("userID", userID);
        what_.put("validID", validID);
        what_.put("addressCity",city);
        request_.put("serviceId", serviceId);
        request_.put("request", what_);

        JSONObject jsonObject  = new JSONObject(request_);

        CityRequest request = new CityRequest(this, Request.Method.POST, url,
                jsonObject,
                new CityResponseListener(this, callback),
                new CityErrorListener(this, callback));

        store.addRequest(request, tag);
    }

    /**
     * Like queryProvince, with addressDistrict as the extra key and the district request class and
     * listeners.
     */
    public void queryDistrict(String url, String userID, String validID,String district,
                          String serviceId, final ObjectResultCallback callback) {
        Map<String, Object> request_ = new ArrayMap<>();
        Map<String, Object> what_ = new ArrayMap<>();
        what_.put("userID", userID);
        what_.put("validID", validID);
        what_.put("addressDistrict",district);
        request_.put("serviceId", serviceId);
        request_.put("request", what_);

        JSONObject jsonObject  = new JSONObject(request_);

        DistrictRequest request = new DistrictRequest(this, Request.Method.POST, url,
                jsonObject,
                new DistrictListener(this, callback),
                new DistrictErrorListener(this, callback));

        store.addRequest(request, tag);
    }
}

/*
 * Builds JSON bodies for order, worker, payment, rating and recharge operations and queues each
 * one as a Volley POST. Every public method copies its arguments into an inner map or JSONObject
 * and places it as "request" beside a "serviceId" entry. It then adds a request object, a success
 * listener and an error listener to the inherited store. All three hold this controller, and both
 * listeners hold the caller's ObjectResultCallback. Nothing is returned; results arrive later
 * through notifyCallback from the listeners. For createServiceOrder, cancelOrder,
 * updateWorkerStatus, changeOrderWorker and assignWorkers, a failure arrives as null.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Request;
import com.solreren.workerhome.entity.ServiceTypeEntity;
import com.solreren.workerhome.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No per-call state is kept in fields: each call builds its own maps, request and listeners, so
 * the methods can be called in any order and repeatedly.
 */
public class OrderController extends BaseController {
    /**
     * Every request from this controller is queued under this tag, and the success listeners log
     * under the same text.
     */
    private final String tag = "OrderController";

    /**
     * 创建服务订单
     * @param contact
     * @param mobile
     * @param typeItems
     * @param memo
     * @param address
     */
    public void createServiceOrder(String url, String userId,
                                   String validID, ArrayList<ServiceTypeEntity> typeItems,
                                   String memo, String address, String contact,
                                   String mobile, String preorderTime, List<String> urls, String serviceId,
                                   String preorderNo, ObjectResultCallback resultCallback)
            throws JSONException {

        // Outer envelope; only serviceId and request go in, and it becomes the body through new
        // JSONObject(paramsbject) below.
        ArrayMap paramsbject = new ArrayMap();
        // A JSONObject rather than an ArrayMap, so these put calls are the source of the declared
        // JSONException. With Android's org.json, putting a null value (for example a null memo)
        // removes the key instead of storing it.
        JSONObject reqObj = new JSONObject();
        reqObj.put("userID", userId);
        reqObj.put("validID", validID);
        reqObj.put("memo", memo);
        // The address is sent only when NumberUtil.toInt gives a value above zero; one that
        // converts to 0 or less leaves the key out entirely.
        if(NumberUtil.toInt(address) > 0) {
            reqObj.put("address", address);
        }
        reqObj.put("parentOrderNo", preorderNo);
        reqObj.put("token", userId);
        reqObj.put("contactTel", contact);
        reqObj.put("contactName", mobile);
        reqObj.put("preorderTime", preorderTime);

        // Each upload URL becomes an object with a single comString field, so ["a","b"] becomes
        // [{"comString":"a"},{"comString":"b"}].
        JSONArray fileUrls = new JSONArray();
        if (urls != null && urls.size() > 0) {
            for (int i = 0; i < urls.size(); i++) {
                JSONObject fileUrl = new JSONObject();
                fileUrl.put("comString", urls.get(i));
                fileUrls.put(fileUrl);
            }
        }
        // This key is put even when urls is null or empty, so an empty fileUrlList is still sent,
        // unlike setServiceOrder, which omits picUrls in that case.
        reqObj.put("fileUrlList", fileUrls);

        JSONArray array = new JSONArray();
        // With a null or empty typeItems no chooseWorkerList key is sent. If items exist but none
        // has a positive workCount, an empty array is sent instead.
        if(typeItems != null && typeItems.size() > 0) {

            for(int i=0;i<typeItems.size(); i++) {

                // Types with workCount 0 or below are skipped: for three items with counts 2, 0
                // and 1, the array holds two objects.
                if(typeItems.get(i).workCount > 0) {
                    JSONObject serverObj = new JSONObject();
                    serverObj.put("categoryID", typeItems.get(i).categoryId);
                    serverObj.put("workerNumber", typeItems.get(i).workCount);
                    serverObj.put("margin", typeItems.get(i).priceDeposit);
                    JSONArray workerIds = new JSONArray();
                    // The nested chooseWorkerList is added only when workIds has entries, so a
                    // type with no picked workers carries just categoryID, workerNumber and
                    // margin.
                    if(typeItems.get(i).workIds != null &&
                            typeItems.get(i).workIds.size() > 0) {
                        for(int j=0; j<typeItems.get(i).workIds.size(); j++) {
                            JSONObject workObj = new JSONObject();
                            workObj.put("comString", typeItems.get(i).workIds.get(j).comString);
                            workerIds.put(workObj);
                        }
                        serverObj.put("chooseWorkerList", workerIds);
                    }
                    array.put(serverObj);
                }
            }

            reqObj.put("chooseWorkerList", array);
        }

        // Same envelope shape as every other method in this class: {"serviceId": ..., "request":
        // {...}}.
        paramsbject.put("serviceId", serviceId);
        paramsbject.put("request", reqObj);
        JSONObject reqParams = new JSONObject(paramsbject);

        // CreateOrderListener parses the reply as SetServiceOrderEntity; CreateOrderErrorListener
        // passes null to resultCallback.
        CreateOrderRequest req = new CreateOrderRequest(this, Request.Method.POST,
                url,
                reqParams,
                new CreateOrderListener(this, resultCallback),
                new CreateOrderErrorListener(this, resultCallback));

        // Returns at once. The response or error arrives later through CreateOrderListener or
        // CreateOrderErrorListener.
        store.addRequest(req, tag);
    }

    /**
     * 获取服务工人列表(个人，分公司，总公司)
     *
     * @param url
     * @param userId
     * @param validID
     * @param mercID
     * @param categoryId
     * @param startNum
     * @param endNum
     * @param serviceId
     * @param resultCallback
     */
    public void listWorkersByCategory(String url, String userId, String validID,
                                     String mercID, String categoryId,
                                     Integer startNum, Integer endNum,
                                     String serviceId, ObjectResultCallback resultCallback) {

        // The inner request is an ArrayMap here. The JSONObject(Map) constructor wraps nested maps
        // as JSON objects, so the body keeps the same nested shape as when reqObj is a JSONObject.
        ArrayMap paramsbject = new ArrayMap();
        ArrayMap reqObj = new ArrayMap();
        reqObj.put("userID", userId);
        reqObj.put("validID", validID);
        // The mercID argument travels under the key deviceId.
        reqObj.put("deviceId", mercID);
        reqObj.put("categoryId", categoryId);
        // startNum and endNum are put exactly as given; this method applies no range check or
        // ordering between them.
        reqObj.put("startNum", startNum);
        reqObj.put("endNum", endNum);

        paramsbject.put("serviceId", serviceId);
        paramsbject.put("request", reqObj);

        JSONObject reqParams = new JSONObject(paramsbject);

        // The outcome reaches resultCallback through WorkerInfoListener or
        // WorkerListErrorListener, both built with this controller.
        WorkerListRequest req = new WorkerListRequest(this, Request.Method.POST,
                url,
                reqParams,
                new WorkerInfoListener(this, resultCallback),
                new WorkerListErrorListener(this, resultCallback));

        store.addRequest(req, tag);
    }

    /**
     * 变更订单工人的状态
     * @param url
     * @param userId
     * @param validID
     * @param orderNo
     * @param preStatus
     * @param serviceId
     * @param resultCallback
     */
    public void cancelOrder(String url, String userId, String validID,
                                                                       String orderNo, String preStatus,
                                                                       String serviceId,
                                                                       ObjectResultCallback resultCallback) {

        // No JSONException is declared because nothing here calls JSONObject.put directly; all
        // values go into ArrayMaps.
        ArrayMap paramsbject = new ArrayMap();
        ArrayMap reqObj = new ArrayMap();
        reqObj.put("userID", userId);
        reqObj.put("validID", validID);
        reqObj.put("orderNo", orderNo);
        // The preStatus argument is sent under the key status.
        reqObj.put("status", preStatus);

        paramsbject.put("serviceId", serviceId);
        paramsbject.put("request", reqObj);

        JSONObject reqParams = new JSONObject(paramsbject);

        // OrderStatusListener parses the reply as UserOrderEntity; OrderStatusErrorListener passes
        // null to resultCallback.
        OrderStatusRequest req = new OrderStatusRequest(this, Request.Method.POST,
                url,
                reqParams,
                new OrderStatusListener(this, resultCallback),
                new OrderStatusErrorListener(this, resultCallback));

        store.addRequest(req, tag);
    }

    /**
     * 变更订单工人的状态
     * @param url
     * @param userId
     * @param orderNo
     * @param preStatus
     * @param workerId
     * @param serviceId
     * @param resultCallback
     */
    public void updateWorkerStatus(String url, String userId,
                                   String orderNo, String preStatus,
                                   String workerId, String serviceId,
                                   ObjectResultCallback resultCallback) {

        // The inner request here holds exactly userID, orderNo, status and workerId.
        ArrayMap paramsbject = new ArrayMap();
        ArrayMap reqObj = new ArrayMap();
        reqObj.put("userID", userId);
        reqObj.put("orderNo", orderNo);
        reqObj.put("status", preStatus);
        reqObj.put("workerId", workerId);

        paramsbject.put("serviceId", serviceId);
        paramsbject.put("request", reqObj);

        JSONObject reqParams = new JSONObject(paramsbject);

        // WorkerStatusListener parses the reply as UserOrderEntity; WorkerStatusErrorListener
        // passes null to resultCallback.
        WorkerStatusRequest req = new WorkerStatusRequest(this, Request.Method.POST,
                url,
                reqParams,
                new WorkerStatusListener(this, resultCallback),
                new WorkerStatusErrorListener(this, resultCallback));

        store.addRequest(req, tag);
    }

    /**
     * 变更订单工人的状态
     * @param url
     * @param userId
     * @param orderNo
     * @param preStatus
     * @param workerId
     * @param serviceId
     * @param resultCallback
     */
    public void changeOrderWorker(String url, String userId,
                                  String validID, String orderNo,
                                  String preStatus, String workerId,
                                  String serviceId, ObjectResultCallback resultCallback) {

        // The body has the same four inner keys as updateWorkerStatus; only the request class and
        // the listeners differ.
        ArrayMap paramsbject = new ArrayMap();
        ArrayMap reqObj = new ArrayMap();
        reqObj.put("userID", userId);
        reqObj.put("orderNo", orderNo);
        reqObj.put("status", preStatus);
        reqObj.put("workerId", workerId);

        paramsbject.put("serviceId", serviceId);
        paramsbject.put("request", reqObj);

        JSONObject reqParams = new JSONObject(paramsbject);

        // ChangeWorkerRequest supplies its own fixed headers. ChangeWorkerListener parses the
        // reply as UserOrderEntity, and ChangeWorkerErrorListener passes null.
        ChangeWorkerRequest req = new ChangeWorkerRequest(this, Request.Method.POST,
                url,
                reqParams,
                new ChangeWorkerListener(this, resultCallback),
                new ChangeWorkerErrorListener(this, resultCallback));

        store.addRequest(req, tag);
    }

    /*
    * 指派工人分公司
    * */
    public void assignWorkers(String url, String userId, String validID,
                              String orderNo, List<String> workerIds,
                              String serviceId, ObjectResultCallback resultCallback)
            throws JSONException {

        // The declared JSONException can only come from the JSONObject.put calls that build the
        // worker array.
        ArrayMap paramsbject = new ArrayMap();
        ArrayMap reqObj = new ArrayMap();
        reqObj.put("orderNo", orderNo);
        reqObj.put("userID", userId);

        JSONArray workArray = new JSONArray();
        // With null or empty workerIds the workerIds key is left out; otherwise ids ["7","9"]
        // become [{"comString":"7"},{"comString":"9"}].
        if (workerIds != null && workerIds.size() > 0) {
            for (int i = 0; i < workerIds.size(); i++) {
                JSONObject workObj = new JSONObject();
                workObj.put("comString", workerIds.get(i));
                workArray.put(workObj);
            }
            // A JSONArray placed in an ArrayMap is kept as an array when the envelope is converted
            // below.
            reqObj.put("workerIds", workArray);
        }

        reqObj.put("validID", validID);

        paramsbject.put("serviceId", serviceId);
        paramsbject.put("request", reqObj);

        JSONObject reqParams = new JSONObject(paramsbject);

        // AssignWorkersListener parses the reply as UserOrderEntity, and
        // AssignWorkersErrorListener passes null to resultCallback.
        AssignWorkersRequest req = new AssignWorkersRequest(this, Request.Method.POST,
                url,
                reqParams,
                new AssignWorkersListener(this, resultCallback),
                new AssignWorkersErrorListener(this, resultCallback));

        store.addRequest(req, tag);
    }

    /*
    * 提交服务订单，附带图片和视频地址
    **/
    public void setServiceOrder(String url, String userId,
                                              String validID, String categoryId,
                                              String memo, String address,
                                              String contact, String mobile,
                                              String preorderTime, List<String> urls,
                                              String[] videoUrls, String serviceId,
                                              ObjectResultCallback resultCallback)
            throws JSONException {

        ArrayMap paramsbject = new ArrayMap();
        // A JSONObject, so a null memo or contact is dropped rather than stored, and the puts are
        // why JSONException is declared.
        JSONObject reqObj = new JSONObject();
        reqObj.put("userID", userId);
        reqObj.put("validID", validID);
        reqObj.put("categoryId", categoryId);
        reqObj.put("memo", memo);
        // Same positive-value rule as createServiceOrder, but the key here is addressId.
        if(NumberUtil.toInt(address) > 0) {
            reqObj.put("addressId", address);
        }
        reqObj.put("contactTel", contact);
        reqObj.put("contactName", mobile);
        reqObj.put("preorderTime", preorderTime);

        // picUrls and videoUrls are each added only when their source has entries, so an order
        // without media sends neither key.
        JSONArray imgArray = new JSONArray();
        if (urls != null && urls.size() > 0) {
            for (int i = 0; i < urls.size(); i++) {
                JSONObject imgObj = new JSONObject();
                imgObj.put("comString", urls.get(i));
                imgArray.put(imgObj);
            }
            reqObj.put("picUrls", imgArray);
        }
        JSONArray videoArray = new JSONArray();
        // videoUrls is an array, so it is checked by length rather than size.
        if(videoUrls != null && videoUrls.length > 0) {
            for (int i = 0; i < videoUrls.length; i++) {
                JSONObject vObj = new JSONObject();
                vObj.put("comString", videoUrls[i]);
                videoArray.put(vObj);
            }
            reqObj.put("videoUrls", videoArray);
        }

        paramsbject.put("serviceId", serviceId);
        paramsbject.put("request", reqObj);

        JSONObject reqParams = new JSONObject(paramsbject);

        // ServiceOrderListener and ServiceOrderErrorListener deliver the outcome to
        // resultCallback.
        ServiceOrderRequest req = new ServiceOrderRequest(this, Request.Method.POST,
                url,
                reqParams,
                new ServiceOrderListener(this, resultCallback),
                new ServiceOrderErrorListener(this, resultCallback));

        store.addRequest(req, tag);
    }

    /*
    * 订单支付费用
    **/
    public void payOrder(String url, String userId, String orderNo,
                                         String validId, double money, String workerId,
                                         String reason, String payType, String serviceId,
                                         ObjectResultCallback resultCallback) {

        // money is a primitive double, boxed into the map as paySum. No JSONException is declared
        // because everything goes into ArrayMaps.
        ArrayMap paramsbject = new ArrayMap();
        ArrayMap reqObj = new ArrayMap();
        reqObj.put("userID", userId);
        reqObj.put("orderNo", orderNo);
        reqObj.put("validID", validId);
        reqObj.put("workerId", workerId);
        reqObj.put("paySum", money);
        // payType and reason are sent as strings without any validation in this method.
        reqObj.put("payType", payType); //支付类型
        reqObj.put("reason", reason); //描述

        paramsbject.put("serviceId", serviceId);
        paramsbject.put("request", reqObj);

        JSONObject reqParams = new JSONObject(paramsbject);

        // Success goes through PayOrderListener and failure through UserOrderErrorListener.
        PayOrderRequest req = new PayOrderRequest(this, Request.Method.POST,
                url,
                reqParams,
                new PayOrderListener(this, resultCallback),
                new UserOrderErrorListener(this, resultCallback));

        store.addRequest(req, tag);
    }

    /*
    * 按用户查询
    **/
    public void queryOrderByUser(String url, String workId,
                                 String userId, ObjectResultCallback resultCallback){

        // Only one inner key is sent. It is spelled userId, with a lower-case d, unlike the userID
        // used elsewhere, and the workId argument fills the envelope's serviceId.
        ArrayMap paramsbject = new ArrayMap();
        ArrayMap reqObj = new ArrayMap();
        reqObj.put("userId", userId);

        paramsbject.put("serviceId", workId);
        paramsbject.put("request", reqObj);

        JSONObject reqParams = new JSONObject(paramsbject);

        // DepositOrderListener and DepositOrderNoErrorListener carry the outcome to
        // resultCallback.
        DepositOrderNoRequest req = new DepositOrderNoRequest(this, Request.Method.POST,
                url,
                reqParams,
                new DepositOrderListener(this, resultCallback),
                new DepositOrderNoErrorListener(this, resultCallback));

        store.addRequest(req, tag);
    }


    /**
     * 客户评分
     * @param url
     * @param userId
     * @param orderNo
     * @param point
     * @param validId
     * @param memo
     * @param serviceId
     * @param resultCallback
     */
    public void submitPoints(String url, String userId, String orderNo,
                                   String validId, int point, String memo,
                                   String serviceId, ObjectResultCallback resultCallback) {

        // point is an int boxed as Integer and sent as given; no range check is made here.
        ArrayMap paramsbject = new ArrayMap();
        ArrayMap reqObj = new ArrayMap();
        reqObj.put("userID", userId);
        reqObj.put("orderNo", orderNo);
        reqObj.put("validID", validId);
        reqObj.put("point", point);
        reqObj.put("memo", memo);

        paramsbject.put("serviceId", serviceId);
        paramsbject.put("request", reqObj);

        JSONObject reqParams = new JSONObject(paramsbject);

        // EvaluateOrderListener and EvaluateOrderErrorListener report the outcome to
        // resultCallback.
        EvaluateOrderRequest req = new EvaluateOrderRequest(this, Request.Method.POST,
                url,
                reqParams,
                new EvaluateOrderListener(this, resultCallback),
                new EvaluateOrderErrorListener(this, resultCallback));

        store.addRequest(req, tag);
    }

    /**
     * query orders of a device
     *
     * @param url
     * @param serviceId device id
     * @param userId
     * @param validID service id of the request
     * @param resultCallback Result Callback use for return result
     */
    public void loadDeviceOrders(String url, String serviceId, String userId,
                              String validID, ObjectResultCallback resultCallback) {

        // Parameter roles differ from the other methods: serviceId is sent as deviceId, and
        // validID fills the envelope serviceId, matching the Javadoc above.
        ArrayMap paramsbject = new ArrayMap();
        ArrayMap reqObj = new ArrayMap();
        reqObj.put("deviceId", serviceId);
        reqObj.put("userID", userId);

        paramsbject.put("serviceId", validID);
        paramsbject.put("request", reqObj);

        JSONObject reqParams = new JSONObject(paramsbject);

        // RecentOrderListener and RecentOrderErrorListener report the outcome to resultCallback.
        RecentOrderRequest req = new RecentOrderRequest(this, Request.Method.POST,
                url,
                reqParams,
                new RecentOrderListener(this, resultCallback),
                new RecentOrderErrorListener(this, resultCallback));

        store.addRequest(req, tag);
    }

    /**
     * 确认订单
     * @param url
     * @param serviceId
     * @param validId
     * @param userId
     * @param orderId
     * @param success
     * @param resultCallback
     */
    public void confirmOrder(String url, String serviceId,
                             String validId, String userId, String orderId,
                             int success,
                             ObjectResultCallback resultCallback) {

        // orderId is sent under that name, while the other order methods send orderNo.
        ArrayMap paramsbject = new ArrayMap();
        ArrayMap reqObj = new ArrayMap();
        reqObj.put("userID", userId);
        reqObj.put("orderId", orderId);
        // success is sent as the int passed in, without checking its value.
        reqObj.put("success", success);
        reqObj.put("validID", validId);
        // accessFlg is always 0 from this method; callers have no parameter to change it.
        reqObj.put("accessFlg", 0);

        paramsbject.put("serviceId", serviceId);
        paramsbject.put("request", reqObj);

        JSONObject reqParams = new JSONObject(paramsbject);

        // The reply is routed through UserAccountListener and UserAccountErrorListener.
        ConfirmOrderRequest req = new ConfirmOrderRequest(this, Request.Method.POST,
                url,
                reqParams,
                new UserAccountListener(this, resultCallback),
                new UserAccountErrorListener(this, resultCallback));

        store.addRequest(req, tag);
    }



    /**
     * 按状态查询订单
     * @param url
     * @param validID
     * @param userId
     * @param status
     * @param serviceId
     * @param resultCallback
     */
    public void listOrdersByStatus(String url, String validID,
                                  String userId, String status,
                                  String serviceId,
                                  ObjectResultCallback resultCallback) {

        ArrayMap paramsbject = new ArrayMap();
        ArrayMap reqObj = new ArrayMap();
        reqObj.put("validID", validID);
        reqObj.put("userID", userId);
        // status is passed through as a string, and the server does the selecting; no filtering
        // happens on the client.
        reqObj.put("status", status);

        paramsbject.put("serviceId", serviceId);
        paramsbject.put("request", reqObj);

        JSONObject reqParams = new JSONObject(paramsbject);

        // OrdersByStatusListener and OrdersByStatusErrorListener deliver the outcome to
        // resultCallback.
        OrdersByStatusRequest req = new OrdersByStatusRequest(this, Request.Method.POST,
                url,
                reqParams,
                new OrdersByStatusListener(this, resultCallback),
                new OrdersByStatusErrorListener(this, resultCallback));

        store.addRequest(req, tag);
    }

    /**
     * 账户充值
     * @param url
     * @param serviceId
     * @param validID
     * @param userId
     * @param rechargeType
     * @param payAmount
     * @param resultCallback
     */
    public void rechargeAccount(String url, String serviceId,
                                           String validID, String userId,
                                           String rechargeType, Double payAmount,
                                           ObjectResultCallback resultCallback) {

        ArrayMap paramsbject = new ArrayMap();
        ArrayMap reqObj = new ArrayMap();
        reqObj.put("userID", userId);
        reqObj.put("rechargeType", rechargeType);
        // payAmount is a boxed Double stored as given; this method checks neither its sign nor
        // null.
        reqObj.put("payAmount", payAmount);
        reqObj.put("validID", validID);
        // Fixed at 0, as in confirmOrder.
        reqObj.put("accessFlg", 0);

        paramsbject.put("serviceId", serviceId);
        paramsbject.put("request", reqObj);

        JSONObject reqParams = new JSONObject(paramsbject);

        // Success goes through UserPayOrderListener and failure through RechargeErrorListener.
        RechargeRequest req = new RechargeRequest(this, Request.Method.POST,
                url,
                reqParams,
                new UserPayOrderListener(this, resultCallback),
                new RechargeErrorListener(this, resultCallback));

        store.addRequest(req, tag);
    }


}

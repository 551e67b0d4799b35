/*
 * Turns a UserPayOrderEntity into an Alipay mobile payment string and runs the payment on a new
 * thread. pay() first requires partner, sign and seller to be non-empty; otherwise it shows a
 * warning dialog whose button finishes the activity through FinishOnClickListener. When the check
 * passes, it joins the buildOrderInfo pairs with the order's sign and getSignType(), then starts a
 * thread running PayRunnable. PayRunnable reports the result to handler. The handler and activity
 * fields are package-visible so those two helper classes can read them.
 */
package com.solreren.workerhome.core.e.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.text.TextUtils;

import com.solreren.workerhome.R;
import com.solreren.workerhome.entity.UserPayOrderEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayHelper {

    private UserPayOrderEntity order;
    Handler handler;
    Activity activity;

    public AlipayHelper(UserPayOrderEntity order, Handler handler, Activity activity) {
        this.order = order;
        this.handler = handler;
        this.activity = activity;
    }

    /**
     * Each value is wrapped in double quotes, and the pairs are joined with '&'. Fields not
     * checked in pay(), such as subject or price, are concatenated as the text null when they are
     * null.
     */
    public String buildOrderInfo(UserPayOrderEntity order) {
        String orderInfo = "";

        // 合作者身份ID
        String partnerId = order.partner;

        orderInfo = "partner=" + "\"" + partnerId + "\"";

        // 卖家支付宝账号
        String sellerId = order.seller;
        orderInfo += "&seller_id=" + "\"" + sellerId + "\"";

        // 商户网站唯一订单号
        String orderNo = order.orderNO;
        orderInfo += "&out_trade_no=" + "\"" + orderNo + "\"";

        // 商品名称
        String subject = order.subject;
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        String body = order.body;
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        String price = order.price;
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        String notify_url = order.url;
        orderInfo += "&notify_url=" + "\"" + notify_url + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;
    }

    /** The server signed this content when it gave the pay key (the order's price went with the request). */
    public String sign(String content) {
        // Returns the order's sign field unchanged, and the content argument is never read. This
        // is why pay() rejects an empty order.sign up front.
        return order.sign;
    }

    public void pay() {
        // 订单
        if (TextUtils.isEmpty(order.partner) || TextUtils.isEmpty(order.sign) || TextUtils.isEmpty(order.seller)) {
            new AlertDialog.Builder(activity).setTitle("警告").setMessage(activity.getString(R.string.neterror)).setPositiveButton("确定", new FinishOnClickListener(this)).show();
            return;
        }

        String orderInfo = buildOrderInfo(order);
        // 服务器对订单做的RSA 签名
        String sign = sign(orderInfo);
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的订单信息(包含签名)
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        // 在子线程中调用支付接口
        Runnable payRunnable = new PayRunnable(this, payInfo);
        Thread payThread = new Thread(payRunnable); payThread.start();
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }
}

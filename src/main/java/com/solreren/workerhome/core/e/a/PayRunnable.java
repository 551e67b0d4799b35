/*
 * Background task that runs the Alipay PayTask on the prepared pay string. It posts the returned
 * result to the helper's handler as a Message with what = 1 and the result string as obj. The
 * handler then processes it on its own Looper thread.
 */
package com.solreren.workerhome.core.e.a;

import android.os.Message;

class PayRunnable implements Runnable {
    final AlipayHelper helper;
    final String payInfo;

    PayRunnable(AlipayHelper helper, String payInfo) {
        this.helper = helper;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        try {
            // 构造支付任务对象
            com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(helper.activity);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(payInfo);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            helper.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles payment results for PayActivity. A message whose what is 1 carries the result string.
 * Status "9000" shows a toast and calls submitPayOrder, while "8000" or any other status shows a
 * toast and logs the status.
 */
package com.solreren.workerhome.ui.activity.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

class PayActivityHandler extends Handler{

    final PayActivity activity;

    PayActivityHandler (PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be a String, or this cast throws ClassCastException.
                com.solreren.workerhome.core.e.a.PayResult payResult = new com.solreren.workerhome.core.e.a.PayResult(
                        (String) msg.obj);
                payResult.getResultInfo();

                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity.mContext, "支付成功", Toast.LENGTH_SHORT).show();

                    activity.submitPayOrder();

                } else {
                    // "8000"代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity.mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        // Appending an empty string turns a null status into the text "null", so
                        // Log.e always gets a non-null message.
                        Log.e("支付结果确认中",resultStatus+"");
                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity.mContext, "支付失败:" + resultStatus, Toast.LENGTH_SHORT).show();
                        Log.e("支付宝支付失败:",resultStatus+"");
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}

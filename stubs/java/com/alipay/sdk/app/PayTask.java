/*
 * Stand-in for the Alipay SDK's pay task (a billing service that can't be had here): it takes the
 * signed order string and answers unpaid; only a test's own call to setResultStatus changes that.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the status the next pay calls answer ("9000" paid, "8000" pending). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /** Blocks like the SDK (call it off the UI thread) and answers in the SDK's result form. */
    public String pay(String orderInfo) {
        String status = resultStatus;
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        String memo = "9000".equals(status) ? "" : "6001".equals(status) ? "未支付" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}

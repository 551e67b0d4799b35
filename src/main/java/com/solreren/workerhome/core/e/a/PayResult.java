/*
 * Splits the raw string at semicolons and keeps the braced values of the resultStatus and result
 * fields; memo and any other field is ignored. Both getters return null when the input is empty or
 * the field is missing.
 */
package com.solreren.workerhome.core.e.a;

import android.text.TextUtils;

/**
 * Parses the pay SDK's answer, "resultStatus={9000};memo={...};result={...}": the status
 * ("9000" paid, "8000" waiting, anything else failed) and the result text.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            }
            // The "=" stops this test from also matching resultStatus, which starts with "result"
            // too.
            if (resultParam.startsWith("result=")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // end is the last '}', so braces inside the value survive. "result={}" gives "", and a
        // part lacking the "key={" prefix or a closing brace also gives "".
        int end = content.lastIndexOf("}");
        return content.startsWith(prefix) && end >= prefix.length() ? content.substring(prefix.length(), end) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    /** The result text, as getResult. */
    public String getResultInfo() {
        return result;
    }
}

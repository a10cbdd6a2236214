package com.app.nightmall.module.payment.bean;

import java.util.Map;

/**
 * An Alipay auth result map: resultStatus, and result, a "key=value&key=value" text whose
 * result_code is read. With removeBrackets, quotes or braces around each value are dropped.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                String value = pair.substring("result_code=".length());
                if (removeBrackets && value.length() > 1 && "\"{".indexOf(value.charAt(0)) >= 0) {
                    value = value.substring(1, value.length() - 1);
                }
                resultCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}

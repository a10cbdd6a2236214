/*
 * Wraps the result map of an Alipay payment call and keeps its resultStatus and result entries; a
 * null map leaves both fields null.
 */
package com.app.nightmall.module.payment.bean;

import java.util.Map;

/**
 * The map Alipay's PayTask.payV2 hands back: resultStatus ("9000" = paid) and result.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

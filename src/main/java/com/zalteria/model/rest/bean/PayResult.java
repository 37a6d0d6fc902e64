/*
 * Copies the resultStatus and result entries of a raw result map into read-only fields.
 */
package com.zalteria.model.rest.bean;

import java.util.Map;

/** Result map of an Alipay PayTask call. */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing.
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

package com.fenrofen.becheery.pay.alipay;

import java.util.Map;

/**
 * Result of an Alipay payment as the SDK returns it. resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}

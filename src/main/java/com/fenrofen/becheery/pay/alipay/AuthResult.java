/*
 * Turns the raw map of an Alipay authorization into three values. resultStatus is read directly,
 * while resultCode and userId are taken from the "result" string. The constructor does all the
 * work, and a null map or a missing "result" leaves the unset fields null.
 */
package com.fenrofen.becheery.pay.alipay;

import java.util.Map;

/**
 * Result of an Alipay authorization. The SDK's "result" entry holds key=value pairs joined by
 * '&'; with removeBrackets the quotes around the values are dropped.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String userId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Each piece is split at its first '=', so a value may itself contain '='. For example,
        // result_code="200" gives 200 with removeBrackets and "200" with the quotes kept
        // otherwise.
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            // Pieces without '=' are skipped rather than failing the parse.
            if (index < 0) {
                continue;
            }
            String value = pair.substring(index + 1);
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Keys other than result_code and user_id are ignored, and a repeated key keeps its
            // last value.
            switch (pair.substring(0, index)) {
                case "result_code":
                    resultCode = value;
                    break;
                case "user_id":
                    userId = value;
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getUserId() {
        return userId;
    }
}

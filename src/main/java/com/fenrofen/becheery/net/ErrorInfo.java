package com.fenrofen.becheery.net;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import rxhttp.wrapper.exception.ParseException;

/**
 * A failed request as the screens see it: a server failure keeps the server's code and message, a network failure
 * has code 0.
 */
public class ErrorInfo {
    private int errorCode;
    private String errorMsg;

    public ErrorInfo(Throwable throwable) {
        if (throwable instanceof ParseException) {
            errorCode = Integer.parseInt(((ParseException) throwable).getErrorCode());
            errorMsg = throwable.getMessage();
        } else if (throwable instanceof IOException || throwable instanceof TimeoutException) {
            errorMsg = "网络连接失败，请稍后重试";
        } else {
            throwable.printStackTrace();
            errorMsg = "数据异常，请稍后重试";
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

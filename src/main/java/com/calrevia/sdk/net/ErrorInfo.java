package com.calrevia.sdk.net;

import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.R;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import request.AbstractRequest;

/**
 * What a failed request tells its handler: the server's code and message, or for a failure
 * before any answer code -1 and a text for the user.
 */
public class ErrorInfo {

    private final int errorCode;
    private final String errorMsg;

    public ErrorInfo(Throwable throwable) {
        if (throwable instanceof AbstractRequest.ResponseException) {
            errorCode = ((AbstractRequest.ResponseException) throwable).code;
            errorMsg = throwable.getMessage();
            return;
        }
        errorCode = -1;
        int text;
        if (throwable instanceof UnknownHostException) {
            text = R.string.notify_no_network;
        } else if (throwable instanceof InterruptedIOException) {
            text = R.string.time_out_please_try_again_later;
        } else if (throwable instanceof IOException) {
            text = R.string.network_error;
        } else {
            text = R.string.esky_service_exception;
        }
        errorMsg = BaseApplication.getInstance().getString(text);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

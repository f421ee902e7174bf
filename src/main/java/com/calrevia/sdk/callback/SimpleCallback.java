package com.calrevia.sdk.callback;

/**
 * Result of an account call: the data on success, the server's code and message otherwise.
 */
public interface SimpleCallback<T> {

    void onSuccess(T data);

    void onError(int code, String msg);
}

package com.calrevia.sdk.net;

/**
 * The wrapper of every server answer: code 200 is success, msg tells why not, data is the payload.
 */
public class Response<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

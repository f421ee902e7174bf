package com.calrevia.crderd.app.net;

/**
 * The first line of a failed chat answer (HTTP 500): 10001 no chats left, 10002 session deleted.
 */
public class ChatErrorBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Serializable holder for a push payload split into a type string and a value string; the setters
 * store whatever they get, null included.
 */
package com.calrevia.crderd.app.push;

import java.io.Serializable;

public class PushBean implements Serializable {

    private static final long serialVersionUID = -135601623249248959L;
    private String msgType;
    private String msgValue;

    public String getMsgType() {
        return msgType;
    }

    public String getMsgValue() {
        return msgValue;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgValue(String msgValue) {
        this.msgValue = msgValue;
    }
}

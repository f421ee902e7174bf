/*
 * Carries one push event in a serializable form. JPushReceiver fills a new instance from either a
 * custom message or a notification and passes it to a PushInterface callback. The setters store
 * any value without checks, so each string field may be null.
 */
package com.calrevia.crderd.app.push;

import java.io.Serializable;

public final class Message implements Serializable {

    private static final long serialVersionUID = 1535770802893609124L;

    /**
     * Set only for notifications; for custom messages it keeps the int default of 0.
     */
    private int notifyID;//通知的id
    private String messageID;//消息id
    private String title;//消息标题
    private String message;//消息内容
    /**
     * For notifications this holds the extras string exactly as the SDK delivered it.
     */
    private String extra;//扩展内容

    public String getExtra() {
        return extra;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public int getNotifyID() {
        return notifyID;
    }

    public String getTitle() {
        return title;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setNotifyID(int notifyID) {
        this.notifyID = notifyID;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public String toString() {
        return "Message{" +
                "notifyID=" + notifyID +
                ", messageID='" + messageID + '\'' +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", extra='" + extra +
                '}';
    }
}

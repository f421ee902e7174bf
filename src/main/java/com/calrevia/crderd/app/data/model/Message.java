/*
 * Public fields only; index is an Integer and may stay null.
 */
package com.calrevia.crderd.app.data.model;

public class Message {

    public String role;

    public String messageType;

    public Integer index;

    public String id;

    public String content;

    public String type;

}

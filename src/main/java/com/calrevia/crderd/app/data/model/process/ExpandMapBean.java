/*
 * Wraps one string, exclusiveGateway, with a plain getter and setter; it is null until set.
 */
package com.calrevia.crderd.app.data.model.process;

public class ExpandMapBean {
    private String exclusiveGateway;

    public String getExclusiveGateway() {
        return exclusiveGateway;
    }

    public void setExclusiveGateway(String exclusiveGateway) {
        this.exclusiveGateway = exclusiveGateway;
    }
}

/*
 * Pairs a string identifier with two boolean flags that start as false. The accessors capitalise
 * the C of cId, as getCId and setCId.
 */
package com.calrevia.crderd.app.data.model.home;

public class CheckSourceBean {

    private String cId;
    private boolean sourceHasBeDel;
    private boolean hasOnlineEdit;

    public String getCId() {
        return cId;
    }

    public boolean isHasOnlineEdit() {
        return hasOnlineEdit;
    }

    public boolean isSourceHasBeDel() {
        return sourceHasBeDel;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public void setHasOnlineEdit(boolean hasOnlineEdit) {
        this.hasOnlineEdit = hasOnlineEdit;
    }

    public void setSourceHasBeDel(boolean sourceHasBeDel) {
        this.sourceHasBeDel = sourceHasBeDel;
    }
}

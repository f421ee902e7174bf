/*
 * Holds an ID string and two boolean flags behind getters and setters, with no logic of its own;
 * both flags stay false until set.
 */
package com.calrevia.crderd.app.data.model;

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

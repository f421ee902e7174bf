/*
 * Groups an item's detail view: the list of attribute rows, a lock status label and a logo
 * address. DocumentBean holds one of these.
 */
package com.calrevia.crderd.app.data.model.doc;

public class DetailViewRes implements java.io.Serializable {

    /**
     * Serializing this bean needs the concrete list to be serializable as well. The list may be
     * null until set, so callers should check it before looping.
     */
    private java.util.List<com.calrevia.crderd.app.data.model.doc.AttObjInfoList> attObjInfoList;

    private String lockStatusDisplay;

    private String logoUrl;


    public java.util.List<com.calrevia.crderd.app.data.model.doc.AttObjInfoList> getAttObjInfoList() {
        return this.attObjInfoList;
    }

    public String getLockStatusDisplay() {
        return this.lockStatusDisplay;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public void setAttObjInfoList(java.util.List<com.calrevia.crderd.app.data.model.doc.AttObjInfoList> attObjInfoList) {
        this.attObjInfoList = attObjInfoList;
    }

    public void setLockStatusDisplay(String lockStatusDisplay) {
        this.lockStatusDisplay = lockStatusDisplay;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}

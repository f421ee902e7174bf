/*
 * Represents one document item: its ids and version, the organisation and space it lives in, the
 * operations the user may perform, whether it is collected, and a DetailViewRes with its attribute
 * rows. It holds data only. Every getter returns the stored reference or value exactly as set,
 * with nothing computed.
 */
package com.calrevia.crderd.app.data.model.doc;

public class DocumentBean implements java.io.Serializable {

    /**
     * The list is stored and returned as the same reference, so any change a caller makes to it
     * shows through this bean.
     */
    private java.util.List<String> authOperateList;

    private boolean collect;

    private com.calrevia.crderd.app.data.model.doc.DetailViewRes detailViewRes;

    private long itemId;

    private String itemType;

    private String itemVersion;

    private String npCode;

    /**
     * orgId and spaceId are int while itemId and parentId are long, so the first two cannot exceed
     * 2147483647.
     */
    private int orgId;

    private long parentId;

    private int spaceId;

    /**
     * Stays null until setSpaceType runs.
     */
    private String spaceType;
    /**
     * SHARED_PART or BORROWED_PART for a part taken from another space; empty otherwise.
     */
    private String partType;


    public java.util.List<String> getAuthOperateList() {
        return this.authOperateList;
    }

    public boolean getCollect() {
        return this.collect;
    }

    public com.calrevia.crderd.app.data.model.doc.DetailViewRes getDetailViewRes() {
        return this.detailViewRes;
    }

    public long getItemId() {
        return this.itemId;
    }

    public String getItemType() {
        return this.itemType;
    }

    public String getItemVersion() {
        return this.itemVersion;
    }

    public String getNpCode() {
        return this.npCode;
    }

    public int getOrgId() {
        return this.orgId;
    }

    public long getParentId() {
        return this.parentId;
    }

    public int getSpaceId() {
        return this.spaceId;
    }

    public String getSpaceType() {
        return this.spaceType;
    }

    /**
     * Returns null, not an empty string, when the field was never assigned. That null is a
     * different value from the empty case the field comment describes.
     */
    public String getPartType() {
        return this.partType;
    }

    public void setAuthOperateList(java.util.List<String> authOperateList) {
        this.authOperateList = authOperateList;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setDetailViewRes(com.calrevia.crderd.app.data.model.doc.DetailViewRes detailViewRes) {
        this.detailViewRes = detailViewRes;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setItemVersion(String itemVersion) {
        this.itemVersion = itemVersion;
    }

    public void setNpCode(String npCode) {
        this.npCode = npCode;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setSpaceId(int spaceId) {
        this.spaceId = spaceId;
    }

    public void setSpaceType(String spaceType) {
        this.spaceType = spaceType;
    }
}

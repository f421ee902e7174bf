/*
 * Holds the detail view of one product space as a plain data bean. It has no annotations, so keys
 * bind by field or accessor name, and unlike the other beans here it does not implement
 * Serializable. The accessors contain no logic, and attObjInfoList holds AttObjInfoList elements
 * from the doc model package.
 */
package com.calrevia.crderd.app.data.model.task;

import com.calrevia.crderd.app.data.model.doc.AttObjInfoList;

import java.util.List;

public class ProductSpaceDetailBean {
    /**
     * commentTopicId, authOperateList, lockedSceneMsg and logoUrl are Object-typed, so each keeps
     * whatever value the parser built and its runtime type must be checked before use.
     */
    private Object commentTopicId;
    private String itemType;
    /**
     * The getters return the stored lists themselves, so a caller that modifies them changes this
     * bean.
     */
    private List<AttObjInfoList> attObjInfoList;
    private List<String> itemVersionList;
    private boolean collect;
    /**
     * Backs two accessor pairs. By bean naming, isHistoricalVersion and setHistoricalVersion
     * expose the property historicalVersion, and isIsHistoricalVersion and setIsHistoricalVersion
     * expose isHistoricalVersion. Jackson therefore accepts either key and writes both with the
     * same value, and both end up in this one field, while Gson uses only the field name
     * isHistoricalVersion.
     */
    private boolean isHistoricalVersion;
    private Object authOperateList;
    private boolean problemHandleFlag;
    private Object lockedSceneMsg;
    private Object logoUrl;
    private String lockStatusDisplay;
    /**
     * Primitive, like spaceId and parentId, so an absent key leaves 0.
     */
    private int itemId;
    private String spaceType;
    private int spaceId;
    private String npCode;
    private int parentId;

    public List<AttObjInfoList> getAttObjInfoList() {
        return attObjInfoList;
    }

    public Object getAuthOperateList() {
        return authOperateList;
    }

    public Object getCommentTopicId() {
        return commentTopicId;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public List<String> getItemVersionList() {
        return itemVersionList;
    }

    public String getLockStatusDisplay() {
        return lockStatusDisplay;
    }

    public Object getLockedSceneMsg() {
        return lockedSceneMsg;
    }

    public Object getLogoUrl() {
        return logoUrl;
    }

    public String getNpCode() {
        return npCode;
    }

    public int getParentId() {
        return parentId;
    }

    public int getSpaceId() {
        return spaceId;
    }

    public String getSpaceType() {
        return spaceType;
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isHistoricalVersion() {
        return isHistoricalVersion;
    }

    public boolean isIsHistoricalVersion() {
        return isHistoricalVersion;
    }

    public boolean isProblemHandleFlag() {
        return problemHandleFlag;
    }

    public void setAttObjInfoList(List<AttObjInfoList> attObjInfoList) {
        this.attObjInfoList = attObjInfoList;
    }

    public void setAuthOperateList(Object authOperateList) {
        this.authOperateList = authOperateList;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setCommentTopicId(Object commentTopicId) {
        this.commentTopicId = commentTopicId;
    }

    public void setHistoricalVersion(boolean historicalVersion) {
        isHistoricalVersion = historicalVersion;
    }

    public void setIsHistoricalVersion(boolean isHistoricalVersion) {
        this.isHistoricalVersion = isHistoricalVersion;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setItemVersionList(List<String> itemVersionList) {
        this.itemVersionList = itemVersionList;
    }

    public void setLockStatusDisplay(String lockStatusDisplay) {
        this.lockStatusDisplay = lockStatusDisplay;
    }

    public void setLockedSceneMsg(Object lockedSceneMsg) {
        this.lockedSceneMsg = lockedSceneMsg;
    }

    public void setLogoUrl(Object logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setNpCode(String npCode) {
        this.npCode = npCode;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setProblemHandleFlag(boolean problemHandleFlag) {
        this.problemHandleFlag = problemHandleFlag;
    }

    public void setSpaceId(int spaceId) {
        this.spaceId = spaceId;
    }

    public void setSpaceType(String spaceType) {
        this.spaceType = spaceType;
    }
}

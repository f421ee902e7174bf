/*
 * Holds one entry of a file listing as Jackson decodes it: owner, creator and updater details,
 * lock and edit flags, a preview link and sizes, all stored as received. The select field has no
 * JSON annotation and holds selection state on each instance next to the server data. The class is
 * Java-Serializable with a fixed serialVersionUID. Its accessors are plain reads and writes,
 * except that two property names differ from their field names, as noted below.
 */
package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MySpaceDataBean implements Serializable {

    /**
     * A fixed UID keeps streams written earlier readable after compatible field changes; without
     * it the JVM derives one from the class shape, and any change would make old streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -2685938097071712152L;
    /**
     * This field has no annotation, and Jackson's default visibility does not see private fields
     * on their own. The value therefore binds through getAccessType and setAccessType under the
     * JSON name accessType, not access_type.
     */
    private int access_type;
    @JsonProperty("base")
    private String base;
    @JsonProperty("cid")
    private String cid;
    @JsonProperty("code")
    private String code;
    @JsonProperty("contentId")
    private String contentId;
    /**
     * The Object-typed fields here (copyStatus, copyTaskId, lockInfo, sourceFileId, updateCount)
     * take whatever JSON shape arrives. For Java serialization to work, each value held must
     * itself be Serializable; otherwise writing the bean throws NotSerializableException.
     */
    @JsonProperty("copyStatus")
    private Object copyStatus;
    @JsonProperty("copyTaskId")
    private Object copyTaskId;
    /**
     * Both times are numbers held as long, so values beyond int range fit; this class converts no
     * units.
     */
    @JsonProperty("createTime")
    private long createTime;
    @JsonProperty("createUserLogo")
    private String createUserLogo;
    @JsonProperty("createUserName")
    private String createUserName;
    @JsonProperty("createUserPhone")
    private String createUserPhone;
    @JsonProperty("errorMsg")
    private String errorMsg;
    @JsonProperty("extension")
    private String extension;
    @JsonProperty("fsizeStr")
    private String fsizeStr;
    /**
     * The getter is isHasBeCollect, which Jackson reads as hasBeCollect, so the getter, the setter
     * and this annotation form one property.
     */
    @JsonProperty("hasBeCollect")
    private boolean hasBeCollect;
    @JsonProperty("hasOnlineEdit")
    private boolean hasOnlineEdit;
    @JsonProperty("hasOnlineEditUnCommit")
    private boolean hasOnlineEditUnCommit;
    @JsonProperty("id")
    private String id;
    /**
     * The getter isIsRetry gives Jackson the same name, isRetry, so this annotation and the
     * accessor pair map to a single property.
     */
    @JsonProperty("isRetry")
    private boolean isRetry;
    @JsonProperty("lockInfo")
    private Object lockInfo;
    @JsonProperty("locked")
    private boolean locked;
    @JsonProperty("name")
    private String name;
    @JsonProperty("ownerLogo")
    private String ownerLogo;
    @JsonProperty("ownerName")
    private String ownerName;
    @JsonProperty("ownerPhone")
    private String ownerPhone;
    /**
     * The JSON key has an underscore and the Java name is camel case; only the annotation links
     * them, so a change to the key means editing the annotation, not the field.
     */
    @JsonProperty("preview_url")
    private String previewUrl;
    /**
     * A size outside int range makes decoding fail rather than wrap.
     */
    @JsonProperty("size")
    private int size;
    @JsonProperty("sourceFileId")
    private Object sourceFileId;
    @JsonProperty("updateCount")
    private Object updateCount;
    @JsonProperty("updateTime")
    private long updateTime;
    @JsonProperty("updateUserLogo")
    private String updateUserLogo;
    @JsonProperty("updateUserName")
    private String updateUserName;
    @JsonProperty("updateUserPhone")
    private String updateUserPhone;
    // 是否选中
    private boolean select;

    public int getAccessType() {
        // Returns the underscored field under a camel-case name; the field comment explains how
        // this drives JSON binding.
        return access_type;
    }

    public String getBase() {
        return base;
    }

    public String getCid() {
        return cid;
    }

    public String getCode() {
        return code;
    }

    public String getContentId() {
        return contentId;
    }

    public Object getCopyStatus() {
        return copyStatus;
    }

    public Object getCopyTaskId() {
        return copyTaskId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateUserLogo() {
        return createUserLogo;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateUserPhone() {
        return createUserPhone;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getExtension() {
        return extension;
    }

    public String getFsizeStr() {
        return fsizeStr;
    }

    public String getId() {
        return id;
    }

    public Object getLockInfo() {
        return lockInfo;
    }

    public String getName() {
        return name;
    }

    public String getOwnerLogo() {
        return ownerLogo;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getSize() {
        return size;
    }

    public Object getSourceFileId() {
        return sourceFileId;
    }

    public Object getUpdateCount() {
        return updateCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserLogo() {
        return updateUserLogo;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public String getUpdateUserPhone() {
        return updateUserPhone;
    }

    public boolean isHasBeCollect() {
        return hasBeCollect;
    }

    public boolean isHasOnlineEdit() {
        return hasOnlineEdit;
    }

    public boolean isHasOnlineEditUnCommit() {
        return hasOnlineEditUnCommit;
    }

    public boolean isIsRetry() {
        return isRetry;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * No JSON key sets this flag, so it starts as false on every decoded entry. Because it has a
     * public getter and setter, Jackson's default settings would still write it out as select when
     * serializing.
     */
    public boolean isSelect() {
        return select;
    }

    public void setAccessType(int access_type) {
        this.access_type = access_type;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCopyStatus(Object copyStatus) {
        this.copyStatus = copyStatus;
    }

    public void setCopyTaskId(Object copyTaskId) {
        this.copyTaskId = copyTaskId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserLogo(String createUserLogo) {
        this.createUserLogo = createUserLogo;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setCreateUserPhone(String createUserPhone) {
        this.createUserPhone = createUserPhone;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFsizeStr(String fsizeStr) {
        this.fsizeStr = fsizeStr;
    }

    public void setHasBeCollect(boolean hasBeCollect) {
        this.hasBeCollect = hasBeCollect;
    }

    public void setHasOnlineEdit(boolean hasOnlineEdit) {
        this.hasOnlineEdit = hasOnlineEdit;
    }

    public void setHasOnlineEditUnCommit(boolean hasOnlineEditUnCommit) {
        this.hasOnlineEditUnCommit = hasOnlineEditUnCommit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRetry(boolean isRetry) {
        this.isRetry = isRetry;
    }

    public void setLockInfo(Object lockInfo) {
        this.lockInfo = lockInfo;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerLogo(String ownerLogo) {
        this.ownerLogo = ownerLogo;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /**
     * Changes only this instance; nothing else in the class reads select.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSourceFileId(Object sourceFileId) {
        this.sourceFileId = sourceFileId;
    }

    public void setUpdateCount(Object updateCount) {
        this.updateCount = updateCount;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserLogo(String updateUserLogo) {
        this.updateUserLogo = updateUserLogo;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public void setUpdateUserPhone(String updateUserPhone) {
        this.updateUserPhone = updateUserPhone;
    }

   
}

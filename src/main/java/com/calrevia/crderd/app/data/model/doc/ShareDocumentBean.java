/*
 * Describes one shared file or folder as a user sees it. It holds the share record (id, type, file
 * codes, start and end times, cancel time), the source it points to (item id, source org, user and
 * file id), and file state such as lock, check status, online editing and attribute values. Only
 * isFolder derives a result; every other member returns or stores a field unchanged. The Gson
 * annotation lets JSON fill shareType from either of two keys.
 */
package com.calrevia.crderd.app.data.model.doc;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ShareDocumentBean implements Serializable {

    /**
     * The explicit id keeps earlier serialized copies loadable after compatible field changes.
     * Altering it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1976406839171368180L;

    /**
     * Read by isFolder: 0 means a folder, and any other value means not a folder.
     */
    private int accessType;

    private String active;

    /**
     * Reuses AttrSimpleData, the same value type used by document detail rows.
     */
    private java.util.List<com.calrevia.crderd.app.data.model.doc.AttrSimpleData> attrData;

    private int auth;

    private String base;

    private int bomFlag;

    /**
     * Unlike startTime and endTime, which are long, the cancel time is kept as a string and is
     * never parsed here.
     */
    private String cancleTime;

    private String checkStatus;

    private String cid;

    private String code;

    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives. That can be a string, a
     * Double for any number, a Boolean, or a map or list for nested data. For example, a collect
     * id sent as 12 comes back as 12.0, so callers must check the runtime type before casting.
     */
    private Object collectId;

    private String contentId;

    /**
     * Start and end times default to 0 when absent. Nothing here checks that endTime follows
     * startTime.
     */
    private long endTime;

    private String extension;

    private String fileCode;

    /**
     * fileStatus, status, checkStatus and active are free-form strings. No allowed values are
     * enforced in this class.
     */
    private String fileStatus;

    private long gmtCreated;

    private boolean hasBeCollect;

    /**
     * hasOnlineEdit and hasOnlineEditUnCommit are independent flags, with no cross-check between
     * them here.
     */
    private boolean hasOnlineEdit;

    private boolean hasOnlineEditUnCommit;

    private long itemId;

    private String itemType;

    /**
     * lockInfo and locked are set independently. Nothing here keeps the text in step with the
     * flag.
     */
    private String lockInfo;

    private boolean locked;

    private String logo;

    private String logoUrl;

    /**
     * A count kept as a string, so arithmetic needs parsing first, and parsing fails on
     * non-numeric text.
     */
    private String memCount;

    private String name;

    private String shareFileCode;

    /**
     * shareId is an int, so it cannot hold an id above 2147483647.
     */
    private int shareId;

    /**
     * Gson writes this field under the key shareType. It reads the field from either shareType or
     * type, so both response shapes land here.
     */
    @SerializedName(alternate = {"type"}, value = "shareType")
    private String shareType;

    private String sourceFileId;

    private boolean sourceHasBeDel;

    private int sourceOrgId;  //表示原文件或文件夹的orgId

    private int sourceUserId;

    /**
     * Also typed Object and filled by the same Gson rules as collectId. An unquoted number
     * therefore arrives as a Double rather than as text.
     */
    private Object sourceUserPhone;

    private long startTime;

    private String status;

    /**
     * userId is a string while sourceUserId is an int, so the two cannot be compared without
     * converting one of them.
     */
    private String userId;

    private String userMemberName;

    private String version;


    public int getAccessType() {
        return this.accessType;
    }

    public String getActive() {
        return this.active;
    }

    public java.util.List<com.calrevia.crderd.app.data.model.doc.AttrSimpleData> getAttrData() {
        return this.attrData;
    }

    public int getAuth() {
        return this.auth;
    }

    public String getBase() {
        return this.base;
    }

    public int getBomFlag() {
        return this.bomFlag;
    }

    public String getCancleTime() {
        return this.cancleTime;
    }

    public String getCheckStatus() {
        return this.checkStatus;
    }

    public String getCid() {
        return this.cid;
    }

    public String getCode() {
        return this.code;
    }

    public Object getCollectId() {
        return this.collectId;
    }

    public String getContentId() {
        return this.contentId;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getExtension() {
        return this.extension;
    }

    public String getFileCode() {
        return this.fileCode;
    }

    public String getFileStatus() {
        return this.fileStatus;
    }

    public long getGmtCreated() {
        return this.gmtCreated;
    }

    public long getItemId() {
        return this.itemId;
    }

    public String getItemType() {
        return this.itemType;
    }

    public String getLockInfo() {
        return this.lockInfo;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public String getMemCount() {
        return this.memCount;
    }

    public String getName() {
        return this.name;
    }

    public String getShareFileCode() {
        return this.shareFileCode;
    }

    public int getShareId() {
        return this.shareId;
    }

    public String getShareType() {
        return this.shareType;
    }

    public String getSourceFileId() {
        return this.sourceFileId;
    }

    public int getSourceOrgId() {
        return this.sourceOrgId;
    }

    public int getSourceUserId() {
        return this.sourceUserId;
    }

    public Object getSourceUserPhone() {
        return this.sourceUserPhone;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserMemberName() {
        return this.userMemberName;
    }

    public String getVersion() {
        return this.version;
    }

    // accessType 0 marks a folder
    public boolean isFolder() {
        // The check reads through the getter rather than the field. Because an int field starts at
        // 0, a bean whose accessType was never set also counts as a folder, while accessType 1,
        // for example, gives false.
        return getAccessType() == 0;
    }

    public boolean isHasBeCollect() {
        return this.hasBeCollect;
    }

    public boolean isHasOnlineEdit() {
        return this.hasOnlineEdit;
    }

    public boolean isHasOnlineEditUnCommit() {
        return this.hasOnlineEditUnCommit;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isSourceHasBeDel() {
        return this.sourceHasBeDel;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setAttrData(java.util.List<com.calrevia.crderd.app.data.model.doc.AttrSimpleData> attrData) {
        this.attrData = attrData;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public void setBomFlag(int bomFlag) {
        this.bomFlag = bomFlag;
    }

    public void setCancleTime(String cancleTime) {
        this.cancleTime = cancleTime;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollectId(Object collectId) {
        this.collectId = collectId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    public void setGmtCreated(long gmtCreated) {
        this.gmtCreated = gmtCreated;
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

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setLockInfo(String lockInfo) {
        this.lockInfo = lockInfo;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMemCount(String memCount) {
        this.memCount = memCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShareFileCode(String shareFileCode) {
        this.shareFileCode = shareFileCode;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public void setShareType(String shareType) {
        // Sets the same field that Gson fills from either JSON key. When written out, the key
        // stays shareType.
        this.shareType = shareType;
    }

    public void setSourceFileId(String sourceFileId) {
        this.sourceFileId = sourceFileId;
    }

    public void setSourceHasBeDel(boolean sourceHasBeDel) {
        this.sourceHasBeDel = sourceHasBeDel;
    }

    public void setSourceOrgId(int sourceOrgId) {
        this.sourceOrgId = sourceOrgId;
    }

    public void setSourceUserId(int sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    public void setSourceUserPhone(Object sourceUserPhone) {
        this.sourceUserPhone = sourceUserPhone;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMemberName(String userMemberName) {
        this.userMemberName = userMemberName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

/*
 * Holds one file or folder record as Gson reads it from JSON, and is Serializable so Java
 * serialization can write and read an instance whole. Getters and setters only copy fields, except
 * isFolder and isShared, which each derive a flag from an int code. Two fields accept a second
 * JSON key, so one class reads payloads that spell those keys differently. FileCollectBean embeds
 * it as its personal record.
 */
package com.calrevia.crderd.app.data.model.file;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class FileBean implements Serializable {
    /**
     * Fixed so serialized instances still read back after fields change; changing this number
     * makes any previously written instance fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8307131510638853416L;

    private String id;
    /**
     * Reads either accessType or access_type from JSON and writes accessType; if a payload carries
     * both, Gson keeps whichever it processes last.
     */
    @SerializedName(value = "accessType", alternate = "access_type")
    private int accessType;
    /**
     * createTime, updateTime and collectTime are longs that stay 0 when the JSON omits them;
     * nothing here converts or checks their units.
     */
    private long createTime;
    private String createUserName;
    private String createUserLogo;
    private String createUserPhone;
    private long updateTime;
    private String updateUserName;
    private String updateUserLogo;
    private String updateUserPhone;

    private String contentId;
    private String extension;
    /**当前版本号*/
    private int updateCount;
    private String cid;
    /**文件编码*/
    @SerializedName(value = "code", alternate = "fileCode")
    private String code;
    private String name;
    /**是否在某一个文件夹（产品目录）下锁定*/
    private boolean locked;
    /** 外部所属人 名字*/
    private String ownerName;
    /** 外部所属人 头像*/
    private String ownerLogo;
    /**外部所属人 手机号*/
    private String ownerPhone;
    /**是否已经被收藏，true 已收藏，false 未收藏*/
    private boolean hasBeCollect;
    /**更新后 露出收藏时间*/
    private long collectTime;
    /**是否有在线编辑版本*/
    private boolean hasOnlineEdit;
    /**是否编辑完未提交*/
    private boolean hasOnlineEditUnCommit;
    /**是否共享 有1 无0*/
    private int shared_state;
    /**下载状态 0 未下载， 1 已下载 */
    private int download_state;
    /** 转储唯一编码--原 考虑到文件夹原ID */
    private String sourceFileId;
    /**copy任务id*/
    private String copyTaskId;
    /**复制状态数据*/
    private int copyStatus;
    /**
     * Kept as text exactly as delivered; the class holds no numeric size beside it to sort or
     * compare by.
     */
    private String fsizeStr;
    /**是否可以重新发起复制 -- 目标空间满了*/
    private boolean isRetry;

    /**过滤加锁的文件夹*/
    private Object lockInfo;

    /**
     * Has no link to copyStatus or isRetry; no code here sets one from another.
     */
    private String errorMsg;

    /** 共享文件的来源组织与来源用户（预览时 fileRoot 为 "组织/用户"），自己的文件为 0 */
    private int sourceOrgId;
    /**
     * Like sourceOrgId, it has a getter but no setter, so only JSON parsing or reflection fills
     * it; beans built by either constructor keep 0.
     */
    private int sourceUserId;

    public int getAccessType() {
        return accessType;
    }

    public String getCid() {
        return cid;
    }

    /**
     * Gson fills this from either code or fileCode and writes it back as code; the two-argument
     * constructor also sets it.
     */
    public String getCode() {
        return code;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public String getContentId() {
        return contentId;
    }

    public int getCopyStatus() {
        return copyStatus;
    }

    public String getCopyTaskId() {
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

    public int getDownload_state() {
        return download_state;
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

    /**
     * Typed as Object, so after Gson parsing it holds a map, list, String, Double or Boolean,
     * depending on the JSON; callers must check the type before casting. Serializing the bean also
     * requires the held value to be Serializable, otherwise writeObject throws
     * NotSerializableException.
     */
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

    public int getShared_state() {
        return shared_state;
    }

    public String getSourceFileId() {
        return sourceFileId;
    }

    public int getSourceOrgId() {
        return sourceOrgId;
    }

    public int getSourceUserId() {
        return sourceUserId;
    }

    public int getUpdateCount() {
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

    /**
     * Only accessType 0 counts as a folder. Because an int field starts at 0, new FileBean("c1",
     * "a.txt") or JSON without either access key also reports true.
     */
    public boolean isFolder() {
        return this.accessType == 0;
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

    public boolean isLocked() {
        return locked;
    }

    /**
     * The field is named isRetry, so Gson reads and writes the JSON key isRetry, while the
     * accessors follow the JavaBean pair isRetry and setRetry.
     */
    public boolean isRetry() {
        return isRetry;
    }

    /**
     * Only shared_state 1 counts: 0, which is the default, and any other value such as 2 give
     * false.
     */
    public boolean isShared() {
        return getShared_state() == 1;
    }


    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }


    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCopyStatus(int copyStatus) {
        this.copyStatus = copyStatus;
    }

    public void setCopyTaskId(String copyTaskId) {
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

    public void setDownload_state(int download_state) {
        this.download_state = download_state;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setLockInfo(Object lockInfo) {
        this.lockInfo = lockInfo;
    }

    public void setHasOnlineEditUnCommit(boolean hasOnlineEditUnCommit) {
        this.hasOnlineEditUnCommit = hasOnlineEditUnCommit;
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

    public void setRetry(boolean retry) {
        isRetry = retry;
    }

    public void setShared_state(int shared_state) {
        this.shared_state = shared_state;
    }

    public void setSourceFileId(String sourceFileId) {
        this.sourceFileId = sourceFileId;
    }

    public void setUpdateCount(int updateCount) {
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

    /**
     * Sets only code and name; every other field keeps null, 0 or false, so isFolder() is true and
     * isShared() is false until accessType and shared_state are set.
     */
    public FileBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Gson uses this no-argument constructor to create instances before it fills their fields from
     * JSON.
     */
    public FileBean() {
    }



}

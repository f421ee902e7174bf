/*
 * Holds one structure tree result as three independent parts: an assembly detail record, a
 * lock-status record and a share identifier. Both nested records are static classes, so each can
 * be built and filled on its own before being attached through the outer setters. No part is
 * created by default, and every getter returns the stored reference or value as is. Nothing checks
 * or links the parts; a caller reading a field must handle null objects and primitive fields left
 * at zero or false.
 */
package com.calrevia.crderd.app.data.model.file;

public class BomTreeBean {

    /**
     * Null until setAssembleDetailDto is called. The getter hands back this same object, so
     * changes made through it show up in this bean.
     */
    private AssembleDetailDtoBean assembleDetailDto;
    private LockInfoBean lockInfo;
    /**
     * Declared as Object, so any value type can be stored here; a reader has to check the runtime
     * type before casting.
     */
    private Object shareId;

    public AssembleDetailDtoBean getAssembleDetailDto() {
        return assembleDetailDto;
    }

    public LockInfoBean getLockInfo() {
        return lockInfo;
    }

    public Object getShareId() {
        return shareId;
    }

    public void setAssembleDetailDto(AssembleDetailDtoBean assembleDetailDto) {
        this.assembleDetailDto = assembleDetailDto;
    }

    public void setLockInfo(LockInfoBean lockInfo) {
        this.lockInfo = lockInfo;
    }

    public void setShareId(Object shareId) {
        this.shareId = shareId;
    }

    /**
     * Static nested, so it can be created without a BomTreeBean instance and filled separately
     * before being attached.
     */
    public static class AssembleDetailDtoBean {

        private String cid;
        private String path;
        /**
         * The int and long fields in this record start at 0, so a field that was never set reads
         * the same as an explicit zero.
         */
        private int num;
        private long ts;
        private String fid;
        private int userId;
        private String fileName;
        private int orgId;
        private String parentId;
        private String dataId;
        /**
         * Defaults to false when never set; its getter follows the boolean naming pattern,
         * isRootEle.
         */
        private boolean rootEle;
        /**
         * spaceId and z3FileId are plain Object while spaceName is a String, so the identifiers
         * may arrive as any type and need a type check before use.
         */
        private Object spaceId;
        private Object z3FileId;
        private String spaceName;
        private String targetFileId;

        public String getCid() {
            return cid;
        }

        public String getPath() {
            return path;
        }

        public int getNum() {
            return num;
        }

        public long getTs() {
            return ts;
        }

        public String getFid() {
            return fid;
        }

        public int getUserId() {
            return userId;
        }

        public String getFileName() {
            return fileName;
        }

        public int getOrgId() {
            return orgId;
        }

        public String getParentId() {
            return parentId;
        }

        public String getDataId() {
            return dataId;
        }

        public boolean isRootEle() {
            return rootEle;
        }

        public Object getSpaceId() {
            return spaceId;
        }

        public Object getZ3FileId() {
            return z3FileId;
        }

        public String getSpaceName() {
            return spaceName;
        }

        public String getTargetFileId() {
            return targetFileId;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setTs(long ts) {
            this.ts = ts;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public void setRootEle(boolean rootEle) {
            this.rootEle = rootEle;
        }

        public void setSpaceId(Object spaceId) {
            this.spaceId = spaceId;
        }

        public void setZ3FileId(Object z3FileId) {
            this.z3FileId = z3FileId;
        }

        public void setSpaceName(String spaceName) {
            this.spaceName = spaceName;
        }

        public void setTargetFileId(String targetFileId) {
            this.targetFileId = targetFileId;
        }
    }

    /**
     * Every field here except lockedBySelf is an Object, so these values come back untyped and may
     * be null; callers have to cast or convert them before use.
     */
    public static class LockInfoBean {

        private Object lockedAtTime;
        /**
         * The only primitive in this record, so it reads false rather than null when never set.
         */
        private boolean lockedBySelf;
        private Object lockedByUserAvatar;
        private Object lockedByUserName;
        private Object lockedByUserPhone;
        private Object lockedFileId;
        private Object lockedFileName;
        private Object lockedScene;
        private Object lockedSceneMsg;
        private Object sign;

        public Object getLockedAtTime() {
            return lockedAtTime;
        }

        public boolean isLockedBySelf() {
            return lockedBySelf;
        }

        public Object getLockedByUserAvatar() {
            return lockedByUserAvatar;
        }

        public Object getLockedByUserName() {
            return lockedByUserName;
        }

        public Object getLockedByUserPhone() {
            return lockedByUserPhone;
        }

        public Object getLockedFileId() {
            return lockedFileId;
        }

        public Object getLockedFileName() {
            return lockedFileName;
        }

        public Object getLockedScene() {
            return lockedScene;
        }

        public Object getLockedSceneMsg() {
            return lockedSceneMsg;
        }

        public Object getSign() {
            return sign;
        }

        public void setLockedAtTime(Object lockedAtTime) {
            this.lockedAtTime = lockedAtTime;
        }

        public void setLockedBySelf(boolean lockedBySelf) {
            this.lockedBySelf = lockedBySelf;
        }

        public void setLockedByUserAvatar(Object lockedByUserAvatar) {
            this.lockedByUserAvatar = lockedByUserAvatar;
        }

        public void setLockedByUserName(Object lockedByUserName) {
            this.lockedByUserName = lockedByUserName;
        }

        public void setLockedByUserPhone(Object lockedByUserPhone) {
            this.lockedByUserPhone = lockedByUserPhone;
        }

        public void setLockedFileId(Object lockedFileId) {
            this.lockedFileId = lockedFileId;
        }

        public void setLockedFileName(Object lockedFileName) {
            this.lockedFileName = lockedFileName;
        }

        public void setLockedScene(Object lockedScene) {
            this.lockedScene = lockedScene;
        }

        public void setLockedSceneMsg(Object lockedSceneMsg) {
            this.lockedSceneMsg = lockedSceneMsg;
        }

        public void setSign(Object sign) {
            this.sign = sign;
        }
    }
}

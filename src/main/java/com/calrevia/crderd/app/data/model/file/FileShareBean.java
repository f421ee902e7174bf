/*
 * Models one share entry read from JSON. The outer class carries the sharer, member count, time
 * window and a space type, and embeds the shared item in one of two nested shapes:
 * OriginalPersonalShareDto, with its own LockInfoBean, or OriginalProductShareDtoBean. isPersonal
 * and isProduct read only the outer spaceType to tell callers which nested object to use; nothing
 * here checks that the matching one is set. Every class is Serializable and otherwise only stores
 * values.
 */
package com.calrevia.crderd.app.data.model.file;

import com.calrevia.sdk.utils.EmptyUtil;

import java.io.Serializable;

public class FileShareBean implements Serializable {

    private static final long serialVersionUID = 4376350986104348041L;

    private String userMemberName;
    /**
     * Kept as a String although it holds a count; Gson accepts a JSON number here and keeps its
     * text, so 3 arrives as "3" and must be parsed before arithmetic.
     */
    private String shareMemCount;
    private String itemCode;
    private String shareType;
    /**
     * startTime and endTime stay 0 when the JSON omits them; nothing here orders them against each
     * other.
     */
    private long endTime;
    private long startTime;
    private String logo;
    private String userId;
    private String spaceType;
    /**
     * A String at this level, while both nested classes type their cancleTime as Object, so the
     * same key is read differently at each level.
     */
    private String cancleTime;
    private String name;
    /**
     * Either nested object may be null after parsing; isPersonal and isProduct decide which one to
     * read, and a null check is still needed.
     */
    private OriginalPersonalShareDto originalPersonalShareDto;
    private OriginalProductShareDtoBean originalProductShareDto;

    public String getCancleTime() {
        return cancleTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public OriginalPersonalShareDto getOriginalPersonalShareDto() {
        return originalPersonalShareDto;
    }

    public OriginalProductShareDtoBean getOriginalProductShareDto() {
        return originalProductShareDto;
    }

    public String getShareMemCount() {
        return shareMemCount;
    }

    public String getShareType() {
        return shareType;
    }

    public String getSpaceType() {
        return spaceType;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMemberName() {
        return userMemberName;
    }

    /**
     * Exact, case-sensitive match on the outer spaceType: "PERSONAL" gives true, while "personal"
     * or " PERSONAL" gives false.
     */
    public boolean isPersonal() {
        return !EmptyUtil.isEmpty(getSpaceType()) && getSpaceType().equals("PERSONAL");
    }

    /**
     * Mirrors isPersonal for "PRODUCT". One string can equal at most one of the two values, so
     * both may be false but never both true. The nested product DTO's own spaceType is not
     * consulted.
     */
    public boolean isProduct() {
        return !EmptyUtil.isEmpty(getSpaceType()) && getSpaceType().equals("PRODUCT");
    }


    public void setCancleTime(String cancleTime) {
        this.cancleTime = cancleTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPersonalShareDto(OriginalPersonalShareDto originalPersonalShareDto) {
        this.originalPersonalShareDto = originalPersonalShareDto;
    }

    public void setOriginalProductShareDto(OriginalProductShareDtoBean originalProductShareDto) {
        this.originalProductShareDto = originalProductShareDto;
    }

    public void setShareMemCount(String shareMemCount) {
        this.shareMemCount = shareMemCount;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setSpaceType(String spaceType) {
        this.spaceType = spaceType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMemberName(String userMemberName) {
        this.userMemberName = userMemberName;
    }

    /**
     * Filled by Gson from the originalPersonalShareDto object. Many fields are typed Object, so
     * they take whatever JSON type arrives: objects become maps, arrays lists, numbers Double and
     * strings String, and callers must check the runtime type before casting.
     */
    public static class OriginalPersonalShareDto implements Serializable {

        private static final long serialVersionUID = -8808067186935439134L;

        /**
         * Object-typed, unlike fileCode and shareFileCode, which are Strings; a JSON string comes
         * back as a String and a number as a Double.
         */
        private Object code;
        private String shareType;
        private long endTime;
        private long startTime;
        private boolean sourceHasBeDel;
        private String contentId;
        private boolean hasBeCollect;
        private boolean hasOnlineEdit;
        /** 是否编辑完未提交*/
        private boolean hasOnlineEditUnCommit;
        private Object active;
        private Object sourceUserPhone;
        private Object memCount;
        /**
         * Same rule as FileBean: 0, which is also the value when the JSON omits the key, makes
         * isFolder true.
         */
        private int accessType;
        private String logo;
        //是否加锁
        private boolean locked;
        private String fileCode;
        private String name;
        private String userMemberName;
        private Object collectId;
        private String extension;
        private String cid;
        /**
         * Unlike in FileBean, both source ids have setters here; each stays 0 when absent from the
         * JSON.
         */
        private int sourceOrgId;
        private Object fileStatus;
        private Object cancleTime;
        private String shareFileCode;
        private int sourceUserId;
        /**
         * An int here but a String in OriginalProductShareDtoBean; a text value sent under this
         * key makes Gson throw JsonSyntaxException while parsing.
         */
        private int checkStatus;
        private int auth;
        /**
         * Read as an int, so a JSON value with a fraction or beyond the int range fails parsing.
         */
        private int shareId;
        private String sourceFileId;
        private long gmtCreated;
        private String base;
        private int bomFlag;
        private String userId;
        /**
         * Typed as LockInfoBean rather than FileBean's Object, so Gson maps the lock object field
         * by field; it stays null when the key is absent or null.
         */
        private LockInfoBean lockInfo;

        public Object getActive() {
            return active;
        }

        public int getAccessType() {
            return accessType;
        }

        public int getAuth() {
            return auth;
        }

        public String getBase() {
            return base;
        }

        public int getBomFlag() {
            return bomFlag;
        }

        public Object getCancleTime() {
            return cancleTime;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public String getCid() {
            return cid;
        }

        public Object getCode() {
            return code;
        }

        public Object getCollectId() {
            return collectId;
        }

        public String getContentId() {
            return contentId;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getExtension() {
            return extension;
        }

        public String getFileCode() {
            return fileCode;
        }

        public Object getFileStatus() {
            return fileStatus;
        }

        public long getGmtCreated() {
            return gmtCreated;
        }

        public LockInfoBean getLockInfo() {
            return lockInfo;
        }

        public String getLogo() {
            return logo;
        }

        public Object getMemCount() {
            return memCount;
        }

        public String getName() {
            return name;
        }

        public String getShareFileCode() {
            return shareFileCode;
        }

        public int getShareId() {
            return shareId;
        }

        public String getShareType() {
            return shareType;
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

        public Object getSourceUserPhone() {
            return sourceUserPhone;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserMemberName() {
            return userMemberName;
        }

        /**
         * Only accessType 0 counts. For example, 1 gives false, while an accessType missing from
         * the JSON gives true.
         */
        public boolean isFolder(){
            return getAccessType()==0;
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

        public boolean isSourceHasBeDel() {
            return sourceHasBeDel;
        }

        public void setAccessType(int accessType) {
            this.accessType = accessType;
        }

        public void setActive(Object active) {
            this.active = active;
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

        public void setCancleTime(Object cancleTime) {
            this.cancleTime = cancleTime;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setCode(Object code) {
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

        public void setFileStatus(Object fileStatus) {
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

        public void setLockInfo(LockInfoBean lockInfo) {
            this.lockInfo = lockInfo;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMemCount(Object memCount) {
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

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserMemberName(String userMemberName) {
            this.userMemberName = userMemberName;
        }

        /**
         * Typed form of the lock details; the sample below lists the expected keys. Without a
         * declared serialVersionUID, the JVM derives one from the class structure, so any change
         * to its members alters that value and previously serialized copies no longer read back.
         */
        public static class LockInfoBean implements Serializable {
            /**
             * lockedAtTime : 0
             * lockedByUserAvatar :
             * lockedByUserName :
             * lockedByUserPhone : string
             * lockedBySelf : true
             * lockedFileId : string
             * lockedFileName : string
             * lockedScene : 0
             * lockedSceneMsg : string
             */

            private long lockedAtTime;
            private String lockedByUserAvatar;
            private String lockedByUserName;
            private String lockedByUserPhone;
            private boolean lockedBySelf;
            /**
             * lockedFileId and lockedFileName are Object-typed even though the sample lists
             * strings; a JSON string arrives as String and a number as Double, so check the type
             * before comparing.
             */
            private Object lockedFileId;
            private Object lockedFileName;
            private int lockedScene;
            private String lockedSceneMsg;

            public long getLockedAtTime() {
                return lockedAtTime;
            }

            public String getLockedByUserAvatar() {
                return lockedByUserAvatar;
            }

            public String getLockedByUserName() {
                return lockedByUserName;
            }

            public String getLockedByUserPhone() {
                return lockedByUserPhone;
            }

            public Object getLockedFileId() {
                return lockedFileId;
            }

            public Object getLockedFileName() {
                return lockedFileName;
            }

            public int getLockedScene() {
                return lockedScene;
            }

            public String getLockedSceneMsg() {
                return lockedSceneMsg;
            }

            public boolean isLockedBySelf() {
                return lockedBySelf;
            }

            public void setLockedAtTime(long lockedAtTime) {
                this.lockedAtTime = lockedAtTime;
            }

            public void setLockedByUserAvatar(String lockedByUserAvatar) {
                this.lockedByUserAvatar = lockedByUserAvatar;
            }

            public void setLockedByUserName(String lockedByUserName) {
                this.lockedByUserName = lockedByUserName;
            }

            public void setLockedByUserPhone(String lockedByUserPhone) {
                this.lockedByUserPhone = lockedByUserPhone;
            }

            public void setLockedBySelf(boolean lockedBySelf) {
                this.lockedBySelf = lockedBySelf;
            }

            public void setLockedFileId(Object lockedFileId) {
                this.lockedFileId = lockedFileId;
            }

            public void setLockedFileName(Object lockedFileName) {
                this.lockedFileName = lockedFileName;
            }

            public void setLockedScene(int lockedScene) {
                this.lockedScene = lockedScene;
            }

            public void setLockedSceneMsg(String lockedSceneMsg) {
                this.lockedSceneMsg = lockedSceneMsg;
            }
        }
    }

    /**
     * Filled by Gson from the originalProductShareDto object; the sample below shows the key set
     * and value kinds it expects.
     */
    public static class OriginalProductShareDtoBean  implements Serializable {

        private static final long serialVersionUID = -3551739594608602113L;

        /**
         * shareId : 7
         * type : DATA
         * code : c7e875d2-6ff1-41f1-9ccc-58913c70299d
         * parentId : 23187
         * itemId : 29645
         * logo : /mdm-file/fdd53d5c-a4f1-4f9d-a48c-9a327c764807/pic__tree-5.png
         * name : sfsdf
         * logoUrl : null
         * spaceId : 2
         * spaceType : PRODUCT
         * itemType : FOLDER
         * version : R
         * collect : false
         * startTime : 1544072954000
         * endTime : 1544072806000
         * userId : 2
         * userMemberName :
         * status : COMMITTED
         * attrData : null
         * memCount : null
         * checkStatus : AUTH_ALLOCATED
         * cancleTime : null
         */

        private int shareId;
        private String type;
        private String code;
        /**
         * parentId, itemId, spaceId and shareId are ints: absent keys leave 0, and a number with a
         * fraction or beyond the int range makes parsing fail.
         */
        private int parentId;
        private int itemId;
        private String logo;
        private String name;
        /**
         * Object-typed, beside the String logo; a JSON null, as in the sample, leaves it null.
         */
        private Object logoUrl;
        private int spaceId;
        /**
         * Separate from the outer FileShareBean spaceType, and isProduct reads only the outer one.
         */
        private String spaceType;
        private String itemType;
        private String version;
        private boolean collect;
        private long startTime;
        private long endTime;
        /**
         * A String, though the sample shows a bare number; Gson accepts a JSON number for a String
         * field and keeps its text, so 2 becomes "2".
         */
        private String userId;
        private String userMemberName;
        private String status;
        private Object attrData;
        private Object memCount;
        /**
         * A String here, so status names such as the one in the sample parse, whereas the personal
         * DTO's int checkStatus would reject the same text.
         */
        private String checkStatus;
        /**
         * Object-typed like attrData and memCount, so any JSON shape is accepted and a null stays
         * null.
         */
        private Object cancleTime;

        public Object getAttrData() {
            return attrData;
        }

        public Object getCancleTime() {
            return cancleTime;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getCode() {
            return code;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getItemId() {
            return itemId;
        }

        public String getItemType() {
            return itemType;
        }

        public String getLogo() {
            return logo;
        }

        public Object getLogoUrl() {
            return logoUrl;
        }

        public Object getMemCount() {
            return memCount;
        }

        public String getName() {
            return name;
        }

        public int getParentId() {
            return parentId;
        }

        public int getShareId() {
            return shareId;
        }

        public int getSpaceId() {
            return spaceId;
        }

        public String getSpaceType() {
            return spaceType;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserMemberName() {
            return userMemberName;
        }

        public String getVersion() {
            return version;
        }

        /**
         * The flag is named collect here, while FileBean and the personal DTO use hasBeCollect, so
         * the JSON keys differ and one payload shape does not fill both.
         */
        public boolean isCollect() {
            return collect;
        }

        public void setAttrData(Object attrData) {
            this.attrData = attrData;
        }

        public void setCancleTime(Object cancleTime) {
            this.cancleTime = cancleTime;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLogoUrl(Object logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setMemCount(Object memCount) {
            this.memCount = memCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setShareId(int shareId) {
            this.shareId = shareId;
        }

        public void setSpaceId(int spaceId) {
            this.spaceId = spaceId;
        }

        public void setSpaceType(String spaceType) {
            this.spaceType = spaceType;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Stores any String unchanged with no format check, so a numeric id must be passed as its
         * text.
         */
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
}

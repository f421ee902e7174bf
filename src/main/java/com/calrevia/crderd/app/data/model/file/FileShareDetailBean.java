/*
 * Holds the details of one shared file as plain data; Lombok generates a getter and setter for
 * every field, and the class has no logic or validation of its own.
 */
package com.calrevia.crderd.app.data.model.file;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FileShareDetailBean {

    private String logo;
    private String name;
    /**
     * Fields typed Object keep whatever value is assigned to them, so callers must check the
     * runtime type before using one.
     */
    private Object gmtCreated;
    private String code;
    private int memCount;
    private String fileCode;
    private String extension;
    private int active;
    private int accessType;
    private int shareId;
    private Object hasOnlineEdit;
    /**
     * Lombok names the getters of boolean fields isX, such as isHasOnlineEditUnCommit and
     * isLocked.
     */
    private boolean hasOnlineEditUnCommit;
    private boolean fileStatus;
    private int sourceUserId;
    private Object sourceFileId;
    private Object cancleTime;
    private String sourceUserPhone;
    private Object checkStatus;
    private int sourceOrgId;
    private Object base;
    private String shareType;
    private long endTime;//过期
    private boolean sourceHasBeDel;
    private String contentId;
    private Object lockInfo;
    private Object collectId;
    private long startTime;//开始
    private int auth;
    private String cid;
    private String userId;
    private String userMemberName;
    private Object shareFileCode;
    private boolean locked;
    private boolean hasBeCollect;
}

/*
 * Holds read counters for one business type together with the owning ids and a timestamp. toString
 * is the only logic here.
 */
package com.calrevia.crderd.app.data.model.news;

public class MsgReadBean {

    private String businessType;
    /**
     * The three counts are stored separately, and nothing makes totalCount equal readCount plus
     * unreadCount; each is 0 until its setter runs.
     */
    private int readCount;
    private int unreadCount;
    private int totalCount;
    private int orgId;
    private int id;
    private int userId;
    //最新消息更新时间
    private long sysTs;

    public String getBusinessType() {
        return businessType;
    }

    public int getId() {
        return id;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getReadCount() {
        return readCount;
    }

    public long getSysTs() {
        return sysTs;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setSysTs(long sysTs) {
        this.sysTs = sysTs;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Lists the fields in a different order from their declaration: id, then user and org,
        // then the counts and timestamp. businessType is the only value wrapped in single quotes,
        // so a null type prints as 'null'.
        return "MsgReadBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", orgId=" + orgId +
                ", businessType='" + businessType + '\'' +
                ", totalCount=" + totalCount +
                ", unreadCount=" + unreadCount +
                ", readCount=" + readCount +
                ", sysTs=" + sysTs +
                '}';
    }
}

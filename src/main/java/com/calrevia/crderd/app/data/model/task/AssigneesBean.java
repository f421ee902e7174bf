package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.z_2;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so the elements of deliverableProductSpaceData and attachments must be
 * serializable as well. AttachmentsBean is.
 */
public class AssigneesBean implements Serializable {
    /**
     * Keep this value fixed. Changing it stops earlier serialized instances from reading back.
     */
    private static final long serialVersionUID = -4158676478252893288L;
    @z_2("activityId")
    private int activityId;
    @z_2("deliverableProductSpaceData")
    private List<TaskDeliverableDataBean> deliverableProductSpaceData;
    @z_2("companyMemberName")
    private String companyMemberName;
    @z_2("executionStatus")
    private int executionStatus;
    /**
     * executionStatus, executionTime and reviewResult are primitives, so absent values read as 0.
     */
    @z_2("executionTime")
    private long executionTime;
    @z_2("remark")
    private String remark;
    @z_2("reviewResult")
    private int reviewResult;
    @z_2("userAvatar")
    private String userAvatar;
    @z_2("userId")
    private int userId;
    @z_2("userPhone")
    private String userPhone;
    /**
     * open is one of only two fields without a key annotation, and it defaults to false.
     */
    private boolean open;

    @z_2("attachments")
    private List<AttachmentsBean> attachments;
    @z_2("deliverableCode")
    private String deliverableCode;

    public int getActivityId() {
        return activityId;
    }

    public List<TaskDeliverableDataBean> getDeliverableProductSpaceData() {
        return deliverableProductSpaceData;
    }

    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    public String getCompanyMemberName() {

        // Never returns null, because a missing name reads as the placeholder text. The field
        // itself still holds null, and setCompanyMemberName(null) keeps it that way.
        return companyMemberName==null?"暂无":companyMemberName;
    }

    public int getExecutionStatus() {
        return executionStatus;
    }

    public long getExecutionTime() {
        return executionTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getReviewResult() {
        return reviewResult;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public boolean isOpen() {
        return open;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setAttachments(List<AttachmentsBean> attachments) {
        this.attachments = attachments;
    }

    public void setCompanyMemberName(String companyMemberName) {
        this.companyMemberName = companyMemberName;
    }


    public void setExecutionStatus(int executionStatus) {
        this.executionStatus = executionStatus;
    }

    public void setExecutionTime(long executionTime) {
        this.executionTime = executionTime;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReviewResult(int reviewResult) {
        this.reviewResult = reviewResult;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }


    public String getDeliverableCode() {
        return deliverableCode;
    }

    public void setDeliverableCode(String deliverableCode) {
        this.deliverableCode = deliverableCode;
    }

    public void setDeliverableProductSpaceData(List<TaskDeliverableDataBean> deliverableProductSpaceData) {
        this.deliverableProductSpaceData = deliverableProductSpaceData;
    }
}

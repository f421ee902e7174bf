/*
 * Holds one assignee's execution record on an activity. This covers who the assignee is, execution
 * status and time, review result, remark, attachments, a deliverable code and deliverable data.
 * Jackson maps the fields by explicit keys, and Serializable lets the record, attachments
 * included, be passed as one serialized object. The only getter that alters data is
 * getCompanyMemberName, which substitutes a fixed placeholder text for a null name. The open flag
 * carries no JSON key and starts false.
 */
package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class AssigneesBean implements Serializable {
    /**
     * Fixed serialization id. Changing it breaks deserialization of AssigneesBean data serialized
     * earlier.
     */
    private static final long serialVersionUID = -4158676478252893288L;
    @JsonProperty("activityId")
    private int activityId;
    @JsonProperty("deliverableProductSpaceData")
    private List<TaskDeliverableDataBean> deliverableProductSpaceData;
    @JsonProperty("companyMemberName")
    private String companyMemberName;
    @JsonProperty("executionStatus")
    private int executionStatus;
    @JsonProperty("executionTime")
    private long executionTime;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("reviewResult")
    private int reviewResult;
    @JsonProperty("userAvatar")
    private String userAvatar;
    @JsonProperty("userId")
    private int userId;
    @JsonProperty("userPhone")
    private String userPhone;
    private boolean open;

    @JsonProperty("attachments")
    private List<AttachmentsBean> attachments;
    @JsonProperty("deliverableCode")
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

        // A null name yields the fixed placeholder text instead of null, so callers never get null
        // here. They also cannot tell, through this getter, a missing name from one that equals
        // the placeholder.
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

/*
 * Holds one task entry as Jackson binds it, each field tied to its JSON key through JsonProperty,
 * with getters and setters that store and return values unchanged. Two getters derive values
 * instead: getCreatorCompanyMemberName swaps null for a fixed placeholder, and getTaskTypeDesc
 * maps activityTypeCode onto a display label. activityAssigneeId has a getter but no setter, so
 * Jackson fills it through the annotated private field. Java serialization also writes the
 * assignees list, so its elements must be serializable when present.
 */
package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 任务实体类
 */
public class TaskBean implements Serializable {

    /**
     * Fixed so that a serialized TaskBean can still be read back after recompiling; changing it
     * makes earlier serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1371344982198323279L;

    @JsonProperty("activityDescription")
    private String activityDescription;
    @JsonProperty("activityName")
    private String activityName;
    @JsonProperty("activityTypeCode")
    private String activityTypeCode;
    /**
     * Typed Object so Jackson accepts whatever JSON type arrives here and stores a null, number,
     * string or map as it is; callers must check the runtime type before use.
     */
    @JsonProperty("actualFinishTime")
    private Object actualFinishTime;
    @JsonProperty("bizDataState")
    private Object bizDataState;
    @JsonProperty("bizItemSpaceInvalid")
    private Object bizItemSpaceInvalid;
    @JsonProperty("code")
    private String code;
    /**
     * A primitive long that stays 0 when the key is absent, so 0 cannot be told apart from a
     * missing time.
     */
    @JsonProperty("createTime")
    private long createTime;
    @JsonProperty("creatorCompanyMemberName")
    private String creatorCompanyMemberName;
    @JsonProperty("estimatedFinishTime")
    private long estimatedFinishTime;
    @JsonProperty("estimatedStartTime")
    private Object estimatedStartTime;
    /**
     * Primitive int id that is 0 when the JSON omits it, so 0 cannot be told apart from a missing
     * id.
     */
    @JsonProperty("id")
    private int id;
    /** 当前用户在该任务上的指派 id（流程任务详情按它查询） */
    @JsonProperty("activityAssigneeId")
    private int activityAssigneeId;
    @JsonProperty("initiatorCompanyMemberName")
    private String initiatorCompanyMemberName;
    @JsonProperty("overdue")
    private int overdue;
    @JsonProperty("priority")
    private int priority;
    @JsonProperty("state")
    private int state;
    @JsonProperty("assignees")
    private List<AssigneesBean> assignees;


    public String getActivityDescription() {
        return activityDescription;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityTypeCode() {
        return activityTypeCode;
    }

    public Object getActualFinishTime() {
        return actualFinishTime;
    }

    public List<AssigneesBean> getAssignees() {
        return assignees;
    }

    public Object getBizDataState() {
        return bizDataState;
    }

    public Object getBizItemSpaceInvalid() {
        return bizItemSpaceInvalid;
    }

    public String getCode() {
        return code;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Substitutes a fixed placeholder only for null; an empty string from the JSON is returned as
     * is. getInitiatorCompanyMemberName below has no such fallback and can return null.
     */
    public String getCreatorCompanyMemberName() {
        return creatorCompanyMemberName == null ? "暂无" : creatorCompanyMemberName;
    }

    public long getEstimatedFinishTime() {
        return estimatedFinishTime;
    }

    public Object getEstimatedStartTime() {
        return estimatedStartTime;
    }

    public int getId() {
        return id;
    }

    public int getActivityAssigneeId() {
        return activityAssigneeId;
    }

    public String getInitiatorCompanyMemberName() {
        return initiatorCompanyMemberName;
    }

    public int getOverdue() {
        return overdue;
    }

    public int getPriority() {
        return priority;
    }

    public int getState() {
        return state;
    }

    /**
     * Matches the exact string with String.equals, so "1005" returns the label of case 1005, while
     * "1017", " 1001" or "1001 " reach no case. A null activityTypeCode makes the switch throw
     * NullPointerException. Jackson also treats this public getter as a taskTypeDesc property when
     * writing the bean out, so serializing a bean with a null code throws as well.
     */
    public String getTaskTypeDesc() {
        switch (activityTypeCode) {
            case "1001":
                return "审批任务（状态迁移）";
            case "1002":
                return "审批任务(业务数据审批)";
            case "1003":
                return "协作任务";
            case "1004":
                return "通用任务（不带业务数据）";
            case "1005":
                return "变更任务";
            case "1006":
                return "发布任务";
            case "1007":
                return "分享任务";
            case "1008":
                return "共享任务";
            case "1009":
                return "下载申请任务";
            case "1010":
                return "发布计划";
            case "1011":
                return "变更计划";
            case "1012":
                return "执行项目计划";
            case "1013":
                return "执行项目计划（执行阶段）";
            case "1014":
                return "执行项目计划（审核阶段）";
            case "1015":
                return "我的空间-外部分享任务";
            case "1016":
                return "我的收到的-下载申请任务";
        }
        // Any unlisted code yields the empty string rather than null, so callers can display the
        // result without a null check.
        return "";
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * Stores the code unchecked; getTaskTypeDesc reads it later, so a null set here only surfaces
     * when the label is asked for.
     */
    public void setActivityTypeCode(String activityTypeCode) {
        this.activityTypeCode = activityTypeCode;
    }

    public void setActualFinishTime(Object actualFinishTime) {
        this.actualFinishTime = actualFinishTime;
    }

    public void setAssignees(List<AssigneesBean> assignees) {
        this.assignees = assignees;
    }

    public void setBizDataState(Object bizDataState) {
        this.bizDataState = bizDataState;
    }

    public void setBizItemSpaceInvalid(Object bizItemSpaceInvalid) {
        this.bizItemSpaceInvalid = bizItemSpaceInvalid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatorCompanyMemberName(String creatorCompanyMemberName) {
        this.creatorCompanyMemberName = creatorCompanyMemberName;
    }

    public void setEstimatedFinishTime(long estimatedFinishTime) {
        this.estimatedFinishTime = estimatedFinishTime;
    }

    public void setEstimatedStartTime(Object estimatedStartTime) {
        this.estimatedStartTime = estimatedStartTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitiatorCompanyMemberName(String initiatorCompanyMemberName) {
        this.initiatorCompanyMemberName = initiatorCompanyMemberName;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setState(int state) {
        this.state = state;
    }

}

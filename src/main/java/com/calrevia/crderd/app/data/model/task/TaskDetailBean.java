/*
 * Carries the full detail of one task as Jackson binds it: its type code, state and timing,
 * approval and role values, business item status, a change form, and lists of assignees,
 * attachments, deliverables, product space data and project plans, plus a nested ExtendedDataDTO
 * of share settings. Accessors store and return values unchanged; only getTaskTypeDesc derives a
 * value, mapping activityTypeCode to a label with the same table as TaskBean. bizDataState,
 * bizItemSpaceInvalid and estimatedStartTime, which TaskBean types as Object, are primitives here,
 * so under Jackson's defaults a JSON null or a missing key reads back as 0.
 */
package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class TaskDetailBean implements Serializable {

    /**
     * Java serialization of this bean also writes every non-null nested object and list element,
     * so those types must be Serializable as well; the fixed value keeps earlier serialized forms
     * readable after recompiling.
     */
    private static final long serialVersionUID = -4771879797096972465L;
    /**
     * Typed Object, so it keeps whatever JSON type arrives; activityTypeName below is held the
     * same way.
     */
    @JsonProperty("activityId")
    private Object activityId;
    @JsonProperty("activityTypeCode")
    private String activityTypeCode;
    @JsonProperty("activityTypeName")
    private Object activityTypeName;
    @JsonProperty("approvalPolicy")
    private int approvalPolicy;
    /**
     * An int here but Object in TaskBean; under Jackson's default settings a JSON null becomes 0,
     * so 0 also stands for a missing value.
     */
    @JsonProperty("bizDataState")
    private int bizDataState;
    @JsonProperty("bizItemSpace")
    private int bizItemSpace;
    @JsonProperty("bizItemSpaceId")
    private int bizItemSpaceId;
    @JsonProperty("bizItemSpaceInvalid")
    private int bizItemSpaceInvalid;
    @JsonProperty("bizItemStatus")
    private int bizItemStatus;
    @JsonProperty("bizItemStatusText")
    private String bizItemStatusText;
    @JsonProperty("changeForm")
    private ChangeFormBean changeForm;
    @JsonProperty("code")
    private String code;
    @JsonProperty("commentTopicId")
    private String commentTopicId;
    @JsonProperty("description")
    private String description;
    /**
     * Both estimated times are primitive longs, while TaskBean keeps estimatedStartTime as Object,
     * so code that moves values between the two beans must convert it.
     */
    @JsonProperty("estimatedFinishTime")
    private long estimatedFinishTime;
    @JsonProperty("estimatedStartTime")
    private long estimatedStartTime;
    /**
     * Null when the key is absent, so callers must check it before reading the share values.
     */
    @JsonProperty("extendedData")
    private ExtendedDataDTO extendedData;
    @JsonProperty("name")
    private String name;
    @JsonProperty("overdue")
    private int overdue;
    /**
     * Typed Object, unlike the typed lists below, so its content is whatever Jackson built from
     * the JSON, such as a list of maps.
     */
    @JsonProperty("personalFileList")
    private Object personalFileList;
    @JsonProperty("priority")
    private int priority;
    /**
     * A long, while the other ids in this bean are ints.
     */
    @JsonProperty("projectId")
    private long projectId;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("reviewResult")
    private int reviewResult;
    @JsonProperty("role")
    private int role;
    @JsonProperty("roleAction")
    private int roleAction;
    @JsonProperty("someoneFinished")
    private int someoneFinished;
    @JsonProperty("state")
    private int state;
    /**
     * A long like the estimated times; a missing key leaves it 0.
     */
    @JsonProperty("stateChangeTime")
    private long stateChangeTime;
    /**
     * Each list is null when its key is absent and empty when the JSON holds []; code that
     * iterates over them must test for null first.
     */
    @JsonProperty("assignees")
    private List<AssigneesBean> assignees;
    @JsonProperty("attachments")
    private List<AttachmentsBean> attachments;

    /**
     * Its elements are TaskDeliverableDataBean, and each carries its own nested owner.
     */
    @JsonProperty("deliverableProductSpaceData")
    private List<TaskDeliverableDataBean> deliverableProductSpaceData;

    @JsonProperty("productSpaceData")
    private List<ProductSpaceBean> productSpaceData;

    @JsonProperty("projectPlanList")
    private List<ProjectPlanBean> projectPlanList;

    public Object getActivityId() {
        return activityId;
    }

    public String getActivityTypeCode() {
        return activityTypeCode;
    }

    public Object getActivityTypeName() {
        return activityTypeName;
    }

    public int getApprovalPolicy() {
        return approvalPolicy;
    }

    /**
     * Returns the held list itself, so adding to it or removing from it changes this bean; the
     * other list getters behave the same way.
     */
    public List<AssigneesBean> getAssignees() {
        return assignees;
    }

    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    public int getBizDataState() {
        return bizDataState;
    }

    public int getBizItemSpace() {
        return bizItemSpace;
    }

    public int getBizItemSpaceId() {
        return bizItemSpaceId;
    }

    public int getBizItemSpaceInvalid() {
        return bizItemSpaceInvalid;
    }

    public int getBizItemStatus() {
        return bizItemStatus;
    }

    public String getBizItemStatusText() {
        return bizItemStatusText;
    }

    public ChangeFormBean getChangeForm() {
        return changeForm;
    }

    public String getCode() {
        return code;
    }

    public String getCommentTopicId() {
        return commentTopicId;
    }

    public List<TaskDeliverableDataBean> getDeliverableProductSpaceData() {
        return deliverableProductSpaceData;
    }

    public String getDescription() {
        return description;
    }

    public long getEstimatedFinishTime() {
        return estimatedFinishTime;
    }

    public long getEstimatedStartTime() {
        return estimatedStartTime;
    }

    public ExtendedDataDTO getExtendedData() {
        return extendedData;
    }

    public String getName() {
        return name;
    }

    public int getOverdue() {
        return overdue;
    }

    public Object getPersonalFileList() {
        return personalFileList;
    }

    public int getPriority() {
        return priority;
    }

    public List<ProductSpaceBean> getProductSpaceData() {
        return productSpaceData;
    }

    public long getProjectId() {
        return projectId;
    }

    public List<ProjectPlanBean> getProjectPlanList() {
        return projectPlanList;
    }

    public String getRemark() {
        return remark;
    }

    public int getReviewResult() {
        return reviewResult;
    }

    public int getRole() {
        return role;
    }

    public int getRoleAction() {
        return roleAction;
    }

    public int getSomeoneFinished() {
        return someoneFinished;
    }

    public int getState() {
        return state;
    }

    public long getStateChangeTime() {
        return stateChangeTime;
    }

    /**
     * Repeats the code table of TaskBean.getTaskTypeDesc; a code added to one must be added to the
     * other, or list and detail views will label it differently. Matching uses String.equals on
     * the exact string, and a null activityTypeCode makes the switch throw NullPointerException.
     * Jackson auto-detects this getter as a taskTypeDesc property, so writing the bean out with a
     * null code throws too.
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
        // Unknown codes give the empty string and never null, so the label can be shown directly.
        return "";
    }

    public void setActivityId(Object activityId) {
        this.activityId = activityId;
    }

    /**
     * Not validated; a null stored here is only noticed when getTaskTypeDesc runs.
     */
    public void setActivityTypeCode(String activityTypeCode) {
        this.activityTypeCode = activityTypeCode;
    }

    public void setActivityTypeName(Object activityTypeName) {
        this.activityTypeName = activityTypeName;
    }

    public void setApprovalPolicy(int approvalPolicy) {
        this.approvalPolicy = approvalPolicy;
    }

    public void setAssignees(List<AssigneesBean> assignees) {
        this.assignees = assignees;
    }

    public void setAttachments(List<AttachmentsBean> attachments) {
        this.attachments = attachments;
    }

    public void setBizDataState(int bizDataState) {
        this.bizDataState = bizDataState;
    }

    public void setBizItemSpace(int bizItemSpace) {
        this.bizItemSpace = bizItemSpace;
    }

    public void setBizItemSpaceId(int bizItemSpaceId) {
        this.bizItemSpaceId = bizItemSpaceId;
    }

    public void setBizItemSpaceInvalid(int bizItemSpaceInvalid) {
        this.bizItemSpaceInvalid = bizItemSpaceInvalid;
    }

    public void setBizItemStatus(int bizItemStatus) {
        this.bizItemStatus = bizItemStatus;
    }

    public void setBizItemStatusText(String bizItemStatusText) {
        this.bizItemStatusText = bizItemStatusText;
    }

    public void setChangeForm(ChangeFormBean changeForm) {
        this.changeForm = changeForm;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCommentTopicId(String commentTopicId) {
        this.commentTopicId = commentTopicId;
    }

    public void setDeliverableProductSpaceData(List<TaskDeliverableDataBean> deliverableProductSpaceData) {
        this.deliverableProductSpaceData = deliverableProductSpaceData;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEstimatedFinishTime(long estimatedFinishTime) {
        this.estimatedFinishTime = estimatedFinishTime;
    }

    public void setEstimatedStartTime(long estimatedStartTime) {
        this.estimatedStartTime = estimatedStartTime;
    }

    public void setExtendedData(ExtendedDataDTO extendedData) {
        this.extendedData = extendedData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setPersonalFileList(Object personalFileList) {
        this.personalFileList = personalFileList;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProductSpaceData(List<ProductSpaceBean> productSpaceData) {
        this.productSpaceData = productSpaceData;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setProjectPlanList(List<ProjectPlanBean> projectPlanList) {
        this.projectPlanList = projectPlanList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReviewResult(int reviewResult) {
        this.reviewResult = reviewResult;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoleAction(int roleAction) {
        this.roleAction = roleAction;
    }

    public void setSomeoneFinished(int someoneFinished) {
        this.someoneFinished = someoneFinished;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateChangeTime(long stateChangeTime) {
        this.stateChangeTime = stateChangeTime;
    }

    /**
     * Static, so Jackson can create it on its own, and Serializable because Java serialization
     * writes the outer bean's extendedData field along with it.
     */
    public static class ExtendedDataDTO implements Serializable {

        private static final long serialVersionUID = 8802562907357416999L;
        @JsonProperty("bizDataPkgId")
        private String bizDataPkgId;
        /**
         * Field and accessor names keep the underscores of the strings given to JsonProperty. Renaming a
         * field changes its getter and setter names but not those strings.
         */
        @JsonProperty("share_auth_text")
        private String share_auth_text;
        @JsonProperty("share_auth_val")
        private String share_auth_val;
        /**
         * share_link and share_period carry no JsonProperty annotation, unlike every other field in this
         * class.
         */
        private String share_link;
        private String share_period;
        @JsonProperty("share_period_text")
        private String share_period_text;
        @JsonProperty("share_period_val")
        private String share_period_val;
        @JsonProperty("share_tag")
        private String share_tag;
        @JsonProperty("share_with")
        private String share_with;
        /**
         * Separate from share_with: the two keys bind to two fields, and nothing here links their
         * values.
         */
        @JsonProperty("share_withs")
        private String share_withs;

        public String getBizDataPkgId() {
            return bizDataPkgId;
        }

        public String getShare_auth_text() {
            return share_auth_text;
        }

        public String getShare_auth_val() {
            return share_auth_val;
        }

        /**
         * Jackson derives the property name share_link from this getter by lowercasing the leading
         * capital, so under default visibility the unannotated field still reads and writes the
         * JSON key share_link. Renaming this getter or its setter would change that key, and the
         * same holds for share_period.
         */
        public String getShare_link() {
            return share_link;
        }

        public String getShare_period() {
            return share_period;
        }

        public String getShare_period_text() {
            return share_period_text;
        }

        public String getShare_period_val() {
            return share_period_val;
        }

        public String getShare_tag() {
            return share_tag;
        }

        public String getShare_with() {
            return share_with;
        }

        public String getShare_withs() {
            return share_withs;
        }

        public void setBizDataPkgId(String bizDataPkgId) {
            this.bizDataPkgId = bizDataPkgId;
        }

        public void setShare_auth_text(String share_auth_text) {
            this.share_auth_text = share_auth_text;
        }

        public void setShare_auth_val(String share_auth_val) {
            this.share_auth_val = share_auth_val;
        }

        /**
         * Jackson uses this setter when it reads share_link, because the field itself carries no
         * annotation.
         */
        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

        public void setShare_period(String share_period) {
            this.share_period = share_period;
        }

        public void setShare_period_text(String share_period_text) {
            this.share_period_text = share_period_text;
        }

        public void setShare_period_val(String share_period_val) {
            this.share_period_val = share_period_val;
        }

        public void setShare_tag(String share_tag) {
            this.share_tag = share_tag;
        }

        public void setShare_with(String share_with) {
            this.share_with = share_with;
        }

        public void setShare_withs(String share_withs) {
            this.share_withs = share_withs;
        }
    }


}

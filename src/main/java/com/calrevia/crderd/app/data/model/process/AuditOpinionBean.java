/*
 * Groups the data for one task's audit record: the task, execution, process instance and
 * definition ids, the users involved, the times and a list of ProcessCommentBean entries. Every
 * field is set and read through plain accessors with no checks. Any field can be null, or zero for
 * procDefVersion, until its setter runs. Unlike ActivityNodeBean, it does not implement
 * Serializable.
 */
package com.calrevia.crderd.app.data.model.process;

import com.calrevia.crderd.app.data.model.file.MemberBean;

import java.util.List;

/**
 * Both time fields are kept as strings and nothing here parses them, so ordering or comparing them
 * depends on whatever format the producer used.
 */
public class AuditOpinionBean {
    /**
     * Stored as given; nothing here ties it to fromUserId, toUserId or the members in userDto.
     */
    private String assigneeId;
    /**
     * 评论
     */
    private List<ProcessCommentBean> comment;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 部署id
     */
    private String deployId;
    /**
     * 执行任务id
     */
    private String executionId;
    /**
     * 完成时间
     */
    private String finishTime;
    /**
     * 指定人
     */
    private MemberBean fromUserDto;

    /**
     * Set separately from fromUserDto; the class does not check that this id matches that member.
     */
    private String fromUserId;
    /**
     * 历史流程实例id
     */
    private Object hisProcInsId;

    /**
     * A primitive int, so it reads as 0 rather than null when never set, which cannot be told
     * apart from an explicit 0.
     */
    private int procDefVersion;
    /**
     * 流程定义id
     */
    private String processDefinitionId;
    /**
     * 流程类型
     */
    private String processDefinitionKey;
    /**
     * 流程id
     */
    private String processInstanceId;
    /**
     * 开始人
     */
    private String startUserId;
    /**
     * 任务类型
     */
    private String taskDefKey;
    /**
     * 任务id
     */
    private String taskId;
    /**
     * 任务名称
     */
    private String taskName;

    /**
     * Paired with fromUserId and transferContent. The same three names also appear on each
     * ProcessCommentBean, and no code here keeps the copies in agreement.
     */
    private String toUserId;

    private String transferContent;

    /**
     * Stored and returned by reference, as with comment, so adding to the list returned by
     * getUserDto changes this bean.
     */
    private List<MemberBean> userDto;

    public String getAssigneeId() {
        return assigneeId;
    }

    public List<ProcessCommentBean> getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeployId() {
        return deployId;
    }

    public String getExecutionId() {
        return executionId;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public MemberBean getFromUserDto() {
        return fromUserDto;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    /**
     * Typed as Object, so callers must check the runtime type before casting, or a
     * ClassCastException follows.
     */
    public Object getHisProcInsId() {
        return hisProcInsId;
    }

    public int getProcDefVersion() {
        return procDefVersion;
    }

    public String getProcessDefinitionId() {
        return processDefinitionId;
    }

    public String getProcessDefinitionKey() {
        return processDefinitionKey;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public String getStartUserId() {
        return startUserId;
    }

    public String getTaskDefKey() {
        return taskDefKey;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getTransferContent() {
        return transferContent;
    }

    public List<MemberBean> getUserDto() {
        return userDto;
    }

    public void setAssigneeId(String assigneeId) {
        this.assigneeId = assigneeId;
    }

    public void setComment(List<ProcessCommentBean> comment) {
        this.comment = comment;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeployId(String deployId) {
        this.deployId = deployId;
    }

    public void setExecutionId(String executionId) {
        this.executionId = executionId;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setFromUserDto(MemberBean fromUserDto) {
        this.fromUserDto = fromUserDto;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setHisProcInsId(Object hisProcInsId) {
        this.hisProcInsId = hisProcInsId;
    }

    /**
     * Takes any int, including negatives; no range is enforced.
     */
    public void setProcDefVersion(int procDefVersion) {
        this.procDefVersion = procDefVersion;
    }

    public void setProcessDefinitionId(String processDefinitionId) {
        this.processDefinitionId = processDefinitionId;
    }

    public void setProcessDefinitionKey(String processDefinitionKey) {
        this.processDefinitionKey = processDefinitionKey;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public void setStartUserId(String startUserId) {
        this.startUserId = startUserId;
    }

    public void setTaskDefKey(String taskDefKey) {
        this.taskDefKey = taskDefKey;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setTransferContent(String transferContent) {
        this.transferContent = transferContent;
    }

    public void setUserDto(List<MemberBean> userDto) {
        this.userDto = userDto;
    }
}

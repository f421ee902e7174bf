/*
 * Holds one comment entry as seven plain strings; AuditOpinionBean keeps a list of these in its
 * comment field. No field is validated or defaulted, so each reads null until its setter runs.
 * Equality is by identity, since equals is not overridden.
 */
package com.calrevia.crderd.app.data.model.process;

public class ProcessCommentBean {
    private String content;
    private String fromUserId;
    /**
     * handleWay and taskCommentType accept any string; this class defines no set of allowed values
     * for them.
     */
    private String handleWay;
    private String taskCommentMessage;
    private String taskCommentType;
    /**
     * fromUserId, toUserId and transferContent repeat fields of AuditOpinionBean; setting one copy
     * never updates the other.
     */
    private String toUserId;
    private String transferContent;

    public String getContent() {
        return content;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getHandleWay() {
        return handleWay;
    }

    public String getTaskCommentMessage() {
        return taskCommentMessage;
    }

    public String getTaskCommentType() {
        return taskCommentType;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getTransferContent() {
        return transferContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setHandleWay(String handleWay) {
        this.handleWay = handleWay;
    }

    public void setTaskCommentMessage(String taskCommentMessage) {
        this.taskCommentMessage = taskCommentMessage;
    }

    public void setTaskCommentType(String taskCommentType) {
        this.taskCommentType = taskCommentType;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setTransferContent(String transferContent) {
        this.transferContent = transferContent;
    }
}

/*
 * Holds one comment in a thread: its content and type, the root comment id, status, like and
 * dislike counts, author details, creation time and id. Jackson fills these by explicit keys. Two
 * further fields carry no JSON key: unfold and childCommentBean. isDelete derives a deleted state
 * from status by comparing it to a fixed text.
 */
package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CommentContentBean implements Serializable {
    /**
     * Fixed serialization id. Changing it breaks deserialization of CommentContentBean data
     * serialized earlier.
     */
    private static final long serialVersionUID = -2270523756095877407L;

    /**
     * Taken as given from the JSON. It is not checked against any loaded child comments, and it is
     * 0 when absent.
     */
    @JsonProperty("childrenCount")
    private int childrenCount;
    @JsonProperty("commentContent")
    private String commentContent;
    @JsonProperty("commentType")
    private String commentType;
    /**
     * Declared as Object, so Jackson maps whatever JSON appears under modelView to its generic
     * Java form, such as a Map, a List, a String or a number. For Java serialization, that value
     * must itself be Serializable.
     */
    @JsonProperty("modelView")
    private Object modelView;
    @JsonProperty("reviewedUserName")
    private String reviewedUserName;
    /**
     * Kept as a String, like id and sysCreateUserId. Ids are compared as text, not as numbers.
     */
    @JsonProperty("rootCommentId")
    private String rootCommentId;
    @JsonProperty("status")
    private String status;

    /**
     * Counts are plain ints that default to 0 when absent. Nothing here keeps them non-negative.
     */
    @JsonProperty("countDisLike")
    private int countDisLike;
    @JsonProperty("countLike")
    private int countLike;
    @JsonProperty("sysCreateHeadImg")
    private String sysCreateHeadImg;
    @JsonProperty("sysCreateName")
    private String sysCreateName;
    /**
     * A primitive long, so an absent sysCreateTime reads as 0.
     */
    @JsonProperty("sysCreateTime")
    private long sysCreateTime;
    @JsonProperty("sysCreateUserId")
    private String sysCreateUserId;
    @JsonProperty("id")
    private String id;

    private boolean unfold;//是否展开

    /**
     * Not given a JSON key. It stays null until setChildCommentBean is called.
     */
    private CommentBean childCommentBean;//选择的子评论（回复评论时）


    public CommentBean getChildCommentBean() {
        return childCommentBean;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentType() {
        return commentType;
    }

    public Object getModelView() {
        return modelView;
    }

    public String getReviewedUserName() {
        return reviewedUserName;
    }

    public String getRootCommentId() {
        return rootCommentId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Calls equals on status, so status must be non-null before this is called. The match is exact
     * and case-sensitive: only status equal to DISABLE gives true, and any other value, including
     * other casings, gives false.
     */
    public boolean isDelete() {
        return status.equals("DISABLE");
    }

    public boolean isUnfold() {
        return unfold;
    }

    public void setChildCommentBean(CommentBean childCommentBean) {
        this.childCommentBean = childCommentBean;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public void setModelView(Object modelView) {
        this.modelView = modelView;
    }

    public void setReviewedUserName(String reviewedUserName) {
        this.reviewedUserName = reviewedUserName;
    }

    public void setRootCommentId(String rootCommentId) {
        this.rootCommentId = rootCommentId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }

    public String getSysCreateHeadImg() {
        return sysCreateHeadImg;
    }

    public String getSysCreateName() {
        return sysCreateName;
    }

    public long getSysCreateTime() {
        return sysCreateTime;
    }

    public String getSysCreateUserId() {
        return sysCreateUserId;
    }

    public String getId() {
        return id;
    }

    public int getCountDisLike() {
        return countDisLike;
    }

    public int getCountLike() {
        return countLike;
    }

    public void setCountDisLike(int countDisLike) {
        this.countDisLike = countDisLike;
    }

    public void setCountLike(int countLike) {
        this.countLike = countLike;
    }


    public void setSysCreateHeadImg(String sysCreateHeadImg) {
        this.sysCreateHeadImg = sysCreateHeadImg;
    }

    public void setSysCreateName(String sysCreateName) {
        this.sysCreateName = sysCreateName;
    }

    public void setSysCreateTime(long sysCreateTime) {
        this.sysCreateTime = sysCreateTime;
    }

    public void setSysCreateUserId(String sysCreateUserId) {
        this.sysCreateUserId = sysCreateUserId;
    }

    public void setId(String id) {
        this.id = id;
    }
}

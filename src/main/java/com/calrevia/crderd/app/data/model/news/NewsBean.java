/*
 * Describes one message list entry: its type and name, title, content, link, node code and name,
 * creation time and unread flag. It also holds a string map of variables that is stored and
 * returned as given. Fields keep Java defaults until set, so ids read 0 and unread reads false.
 */
package com.calrevia.crderd.app.data.model.news;

import java.util.Map;

/**
 * 消息列表
 */
public class NewsBean {

    private String businessType;
    private String businessTypeName;
    private int msgOrgId;
    private String msgTitle;
    private String msgContent;
    private String msgUrl;
    private int id;
    private String nodeCode;
    private String nodeName;
    private long sysCreateTime;
    private boolean unread;
    /**
     * Stays null until setMsgVar is called. The getter returns the stored map itself, so any
     * change made through it also changes this bean.
     */
    private Map<String, String> msgVar;

    public String getBusinessType() {
        return businessType;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public int getId() {
        return id;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public int getMsgOrgId() {
        return msgOrgId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public Map<String, String> getMsgVar() {
        return msgVar;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public String getNodeName() {
        return nodeName;
    }

    /**
     * A long that reads 0 when never set. That value cannot be told apart from an explicit zero
     * time.
     */
    public long getSysCreateTime() {
        return sysCreateTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgOrgId(int msgOrgId) {
        this.msgOrgId = msgOrgId;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    /**
     * Keeps the caller's map reference without copying it, so later changes to that map show
     * through getMsgVar.
     */
    public void setMsgVar(Map<String, String> msgVar) {
        this.msgVar = msgVar;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setSysCreateTime(long sysCreateTime) {
        this.sysCreateTime = sysCreateTime;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}

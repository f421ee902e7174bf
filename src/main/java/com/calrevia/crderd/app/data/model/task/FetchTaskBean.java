/*
 * Holds one task definition that Jackson decodes from JSON: each annotated field takes the JSON
 * key named in its annotation, and the getters and setters only read and replace those fields,
 * with no checks or conversion. Keys missing from the input leave the int fields at 0 and the
 * reference fields at null, so a caller cannot tell a key that was not sent from one that was sent
 * as zero.
 */
package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FetchTaskBean {
    /**
     * Each array element binds as an ActivityAssigneeListDTO; a missing key or a JSON null leaves
     * this null rather than an empty list.
     */
    @JsonProperty("activityAssigneeList")
    private List<ActivityAssigneeListDTO> activityAssigneeList;
    /**
     * Typed as Object, so Jackson binds whatever JSON shape arrives as a Map, List, String,
     * number, Boolean or null, and callers must check the runtime type before casting.
     */
    @JsonProperty("assigneeAuzPermissions")
    private Object assigneeAuzPermissions;
    @JsonProperty("assigneeSpaceScope")
    private int assigneeSpaceScope;
    /**
     * The wildcard element type means elements arrive as untyped values such as maps, so no
     * template structure is checked when the JSON is decoded.
     */
    @JsonProperty("attrTemplates")
    private List<?> attrTemplates;
    @JsonProperty("bizAssociate")
    private int bizAssociate;
    @JsonProperty("bizChildNode")
    private int bizChildNode;
    @JsonProperty("bizMultipleSelection")
    private int bizMultipleSelection;
    @JsonProperty("bizStatusEnabled")
    private int bizStatusEnabled;
    @JsonProperty("bizStatusFixed")
    private int bizStatusFixed;
    @JsonProperty("code")
    private String code;
    /**
     * A JSON number outside int range makes decoding fail rather than wrap.
     */
    @JsonProperty("id")
    private int id;
    @JsonProperty("initiatorRoleCodes")
    private Object initiatorRoleCodes;
    @JsonProperty("name")
    private String name;
    @JsonProperty("remark")
    private String remark;
    /**
     * Left as Object, so no date parsing happens here and the value keeps whatever type the JSON
     * gave it.
     */
    @JsonProperty("sysCreateTime")
    private Object sysCreateTime;

    public List<ActivityAssigneeListDTO> getActivityAssigneeList() {
        // Returns the stored list itself, not a copy, so changes made through it show in this
        // bean.
        return activityAssigneeList;
    }

    public Object getAssigneeAuzPermissions() {
        return assigneeAuzPermissions;
    }

    public int getAssigneeSpaceScope() {
        return assigneeSpaceScope;
    }

    public List<?> getAttrTemplates() {
        return attrTemplates;
    }

    public int getBizAssociate() {
        return bizAssociate;
    }

    public int getBizChildNode() {
        return bizChildNode;
    }

    public int getBizMultipleSelection() {
        return bizMultipleSelection;
    }

    public int getBizStatusEnabled() {
        return bizStatusEnabled;
    }

    public int getBizStatusFixed() {
        return bizStatusFixed;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public Object getInitiatorRoleCodes() {
        return initiatorRoleCodes;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public Object getSysCreateTime() {
        return sysCreateTime;
    }

    public void setActivityAssigneeList(List<ActivityAssigneeListDTO> activityAssigneeList) {
        this.activityAssigneeList = activityAssigneeList;
    }

    public void setAssigneeAuzPermissions(Object assigneeAuzPermissions) {
        this.assigneeAuzPermissions = assigneeAuzPermissions;
    }

    public void setAssigneeSpaceScope(int assigneeSpaceScope) {
        this.assigneeSpaceScope = assigneeSpaceScope;
    }

    public void setAttrTemplates(List<?> attrTemplates) {
        this.attrTemplates = attrTemplates;
    }

    public void setBizAssociate(int bizAssociate) {
        this.bizAssociate = bizAssociate;
    }

    public void setBizChildNode(int bizChildNode) {
        this.bizChildNode = bizChildNode;
    }

    public void setBizMultipleSelection(int bizMultipleSelection) {
        this.bizMultipleSelection = bizMultipleSelection;
    }

    public void setBizStatusEnabled(int bizStatusEnabled) {
        this.bizStatusEnabled = bizStatusEnabled;
    }

    public void setBizStatusFixed(int bizStatusFixed) {
        this.bizStatusFixed = bizStatusFixed;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitiatorRoleCodes(Object initiatorRoleCodes) {
        this.initiatorRoleCodes = initiatorRoleCodes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSysCreateTime(Object sysCreateTime) {
        this.sysCreateTime = sysCreateTime;
    }

   
}

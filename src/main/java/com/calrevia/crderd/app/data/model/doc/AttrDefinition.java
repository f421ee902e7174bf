/*
 * Describes one attribute, not its value. It covers the name, type, unit and business type code,
 * how the value is entered and under what rule, whether it is required or unique, and bookkeeping
 * such as creator, description and timestamps. AttrSimpleData carries the value, and
 * AttObjInfoList joins the two. All members are plain accessors with no checks or conversion.
 */
package com.calrevia.crderd.app.data.model.doc;

public class AttrDefinition implements java.io.Serializable {

    private String businessTypeCode;

    /**
     * The id is a primitive long, so an unset id reads as 0 rather than null and cannot be told
     * apart from a real 0.
     */
    private long id;

    private String inputMode;

    private String inputModeRule;

    private String name;

    /**
     * Kept as text rather than a boolean, so callers must compare the string instead of testing it
     * directly. It stays null until setRequired runs.
     */
    private String required;

    private String source;

    /**
     * The time fields are long and default to 0 when never set. This class does no conversion, so
     * their unit is whatever the code that fills them used.
     */
    private long sysCreateTime;

    private String sysCreateUserId;

    private String sysDescription;

    private long sysTs;

    private long sysUpdateTime;

    private String type;

    private String unit;

    /**
     * Like required, this is a string flag that is never parsed here.
     */
    private String valueUnique;


    public String getBusinessTypeCode() {
        return this.businessTypeCode;
    }

    public long getId() {
        return this.id;
    }

    public String getInputMode() {
        return this.inputMode;
    }

    public String getInputModeRule() {
        return this.inputModeRule;
    }

    public String getName() {
        return this.name;
    }

    public String getRequired() {
        return this.required;
    }

    public String getSource() {
        return this.source;
    }

    public long getSysCreateTime() {
        return this.sysCreateTime;
    }

    public String getSysCreateUserId() {
        return this.sysCreateUserId;
    }

    public String getSysDescription() {
        return this.sysDescription;
    }

    public long getSysTs() {
        return this.sysTs;
    }

    public long getSysUpdateTime() {
        return this.sysUpdateTime;
    }

    public String getType() {
        return this.type;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getValueUnique() {
        return this.valueUnique;
    }

    public void setBusinessTypeCode(String businessTypeCode) {
        this.businessTypeCode = businessTypeCode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInputMode(String inputMode) {
        this.inputMode = inputMode;
    }

    public void setInputModeRule(String inputModeRule) {
        this.inputModeRule = inputModeRule;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSysCreateTime(long sysCreateTime) {
        this.sysCreateTime = sysCreateTime;
    }

    public void setSysCreateUserId(String sysCreateUserId) {
        this.sysCreateUserId = sysCreateUserId;
    }

    public void setSysDescription(String sysDescription) {
        this.sysDescription = sysDescription;
    }

    public void setSysTs(long sysTs) {
        this.sysTs = sysTs;
    }

    public void setSysUpdateTime(long sysUpdateTime) {
        this.sysUpdateTime = sysUpdateTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValueUnique(String valueUnique) {
        this.valueUnique = valueUnique;
    }
}

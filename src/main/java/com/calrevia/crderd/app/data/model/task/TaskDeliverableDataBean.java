/*
 * Carries one deliverable item as Jackson binds it: its business type code, logo and text, the
 * item's code, edition, name, status and type, its parent and space ids, and its owner as a nested
 * OwnerMemberDTO with avatar and member name. Accessors store and return values unchanged, with no
 * defaults or checks. bomParentId, remark and spaceType are typed Object, so they hold whatever
 * JSON type is received.
 */
package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * TaskDetailBean holds a list of these as deliverableProductSpaceData, and Java serialization
 * writes them along with the detail bean.
 */
public class TaskDeliverableDataBean implements Serializable {

    /**
     * Kept fixed so serialized deliverables can still be read back after recompiling.
     */
    private static final long serialVersionUID = -4075566383163891074L;
    @JsonProperty("bomParentId")
    private Object bomParentId;
    @JsonProperty("businessTypeCode")
    private String businessTypeCode;
    @JsonProperty("businessTypeLogo")
    private String businessTypeLogo;
    @JsonProperty("businessTypeText")
    private String businessTypeText;
    @JsonProperty("itemCode")
    private String itemCode;
    @JsonProperty("itemEdition")
    private String itemEdition;
    /**
     * itemId, parentId and spaceId are primitive ints that stay 0 when their keys are absent, so 0
     * cannot be told apart from a missing id.
     */
    @JsonProperty("itemId")
    private int itemId;
    @JsonProperty("itemName")
    private String itemName;
    @JsonProperty("itemStatus")
    private String itemStatus;
    @JsonProperty("itemType")
    private String itemType;
    /**
     * Null when the key is absent or the JSON value is null, so callers must check it before
     * calling getMemberName or getAvatar.
     */
    @JsonProperty("ownerMember")
    private OwnerMemberDTO ownerMember;
    @JsonProperty("parentId")
    private int parentId;
    @JsonProperty("remark")
    private Object remark;
    @JsonProperty("spaceId")
    private int spaceId;
    @JsonProperty("spaceType")
    private Object spaceType;

    public Object getBomParentId() {
        return bomParentId;
    }

    public String getBusinessTypeCode() {
        return businessTypeCode;
    }

    public String getBusinessTypeLogo() {
        return businessTypeLogo;
    }

    public String getBusinessTypeText() {
        return businessTypeText;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemEdition() {
        return itemEdition;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public String getItemType() {
        return itemType;
    }

    /**
     * Returns the held nested instance itself, so changes made through it change this bean's owner
     * data.
     */
    public OwnerMemberDTO getOwnerMember() {
        return ownerMember;
    }

    public int getParentId() {
        return parentId;
    }

    public Object getRemark() {
        return remark;
    }

    public int getSpaceId() {
        return spaceId;
    }

    public Object getSpaceType() {
        return spaceType;
    }

    public void setBomParentId(Object bomParentId) {
        this.bomParentId = bomParentId;
    }

    public void setBusinessTypeCode(String businessTypeCode) {
        this.businessTypeCode = businessTypeCode;
    }

    public void setBusinessTypeLogo(String businessTypeLogo) {
        this.businessTypeLogo = businessTypeLogo;
    }

    public void setBusinessTypeText(String businessTypeText) {
        this.businessTypeText = businessTypeText;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemEdition(String itemEdition) {
        this.itemEdition = itemEdition;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setOwnerMember(OwnerMemberDTO ownerMember) {
        this.ownerMember = ownerMember;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setSpaceId(int spaceId) {
        this.spaceId = spaceId;
    }

    public void setSpaceType(Object spaceType) {
        this.spaceType = spaceType;
    }

    /**
     * Static, so Jackson can build it without an enclosing TaskDeliverableDataBean. Serializable,
     * because Java serialization of the outer bean writes a non-null ownerMember and would throw
     * NotSerializableException otherwise.
     */
    public static class OwnerMemberDTO implements Serializable {

        private static final long serialVersionUID = 808823810125473408L;
        @JsonProperty("avatar")
        private String avatar;
        @JsonProperty("memberName")
        private String memberName;

        public String getAvatar() {
            return avatar;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }
    }
}

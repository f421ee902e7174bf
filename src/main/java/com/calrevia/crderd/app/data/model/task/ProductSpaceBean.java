/*
 * Holds one product space entry as a plain data bean: most fields carry Jackson @JsonProperty
 * keys, while itemEdition and itemStatus carry Gson @SerializedName annotations. Each library
 * reads only its own annotation, so which keys fill those two fields depends on the parser that
 * binds the bean. The accessors contain no logic, and the nested OwnerMemberDTO holds the owner's
 * avatar and member name. ProductBean keeps instances of this class in its productSpaceBeans list.
 */
package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ProductSpaceBean implements Serializable{

    /**
     * Keep this value unchanged while fields change compatibly, or instances serialized earlier
     * will no longer deserialize.
     */
    private static final long serialVersionUID = -8992116425928720299L;
    @JsonProperty("spaceId")
    private int spaceId;
    @JsonProperty("spaceType")
    private String spaceType;
    @JsonProperty("folderPath")
    private String folderPath;
    @JsonProperty("ownerMember")
    private OwnerMemberDTO ownerMember;
    @JsonProperty("bomParentId")
    private int bomParentId;
    @JsonProperty("businessTypeCode")
    private String businessTypeCode;
    @JsonProperty("businessTypeText")
    private String businessTypeText;
    @JsonProperty("businessTypeLogo")
    private String businessTypeLogo;
    /**
     * An int here, unlike the Object-typed itemId on ProductBean: a non-numeric value under this
     * key makes binding fail instead of being kept as it is, and an absent key leaves 0.
     */
    @JsonProperty("itemId")
    private int itemId;
    @JsonProperty("itemCode")
    private String itemCode;
    @JsonProperty("itemType")
    private String itemType;
    @JsonProperty("itemName")
    private String itemName;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("parentId")
    private int parentId;
    /**
     * ownerName, ownerPhone and ownerLogo have no annotation, so they bind under their field names
     * through Gson or through Jackson's accessor detection, and they stay null when the payload
     * lacks those keys.
     */
    private String ownerName;
    private String ownerPhone;
    private String ownerLogo;
    /**
     * itemEdition and itemStatus use SerializedName, with a value plus one alternate name each ("version",
     * "status"), instead of the JsonProperty used on the other fields.
     */
    @SerializedName(alternate = {"version"}, value = "itemEdition")
    private String itemEdition;
    /**
     * With Gson, either "itemStatus" or "status" fills this field, and if both appear the one read
     * last wins, while Gson writes only "itemStatus". Jackson ignores the annotation and accepts
     * only "itemStatus", through setItemStatus.
     */
    @SerializedName(alternate = {"status"}, value = "itemStatus")
    private String itemStatus;
    /**
     * A String here, unlike ProductBean's long createTime; without an annotation it binds under
     * the key "createTime".
     */
    private String createTime;
    private int id;
    private String logoUrl;
    /**
     * Has no annotation: Jackson maps it to the key "select" through isSelect and setSelect, and
     * it stays false when the key is absent.
     */
    private boolean select;

    public int getBomParentId() {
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

    public String getCreateTime() {
        return createTime;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public int getId() {
        return id;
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

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getOwnerLogo() {
        return ownerLogo;
    }

    public OwnerMemberDTO getOwnerMember() {
        return ownerMember;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public int getParentId() {
        return parentId;
    }

    public String getRemark() {
        return remark;
    }

    public int getSpaceId() {
        return spaceId;
    }

    public String getSpaceType() {
        return spaceType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setBomParentId(int bomParentId) {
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setOwnerLogo(String ownerLogo) {
        this.ownerLogo = ownerLogo;
    }

    public void setOwnerMember(OwnerMemberDTO ownerMember) {
        this.ownerMember = ownerMember;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSpaceId(int spaceId) {
        this.spaceId = spaceId;
    }

    public void setSpaceType(String spaceType) {
        this.spaceType = spaceType;
    }

    /**
     * Nested object under the "ownerMember" key, holding only avatar and memberName. The outer
     * field stays null when that key is absent or null, so callers must check it before reading
     * these values.
     */
    public static class OwnerMemberDTO implements Serializable{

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

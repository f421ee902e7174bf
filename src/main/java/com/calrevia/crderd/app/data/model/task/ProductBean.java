/*
 * Holds one product record as a plain data bean: each instance field is bound to the JSON key
 * named in its @JsonProperty annotation, and every instance field has a getter and setter with no
 * logic, so Jackson can bind it through fields or accessors. Two nested static classes describe
 * the creating member and each manager member, and productSpaceBeans attaches a list of
 * ProductSpaceBean entries. All of these classes implement Serializable, so the whole object graph
 * can also go through Java serialization, provided the Object-typed fields hold serializable
 * values at that time.
 */
package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ProductBean implements Serializable {

    /**
     * Fixed stream identifier for Java serialization: while it stays the same, bytes written by an
     * earlier build of this class can still be read after compatible field changes, and changing
     * it makes such bytes fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3689598949548004991L;
    /**
     * Primitive int, so an absent key leaves 0 and a missing id cannot be told apart from an id of
     * 0; orgId and parentId behave the same way, and copyRetry and copyAllow default to false.
     */
    @JsonProperty("id")
    private int id;
    @JsonProperty("npCode")
    private String npCode;
    /**
     * Stored as a long here, while ProductSpaceBean keeps its createTime as a String, so moving a
     * value between the two needs a conversion.
     */
    @JsonProperty("createTime")
    private long createTime;
    @JsonProperty("orgId")
    private int orgId;
    /**
     * Declared as Object, so it keeps whatever value the parser built for the JSON (null, a
     * number, a string, a map or a list), and callers must check its runtime type before casting.
     * productCode and copyStatus work the same way, and for Java serialization the held value must
     * itself be serializable.
     */
    @JsonProperty("itemId")
    private Object itemId;
    @JsonProperty("type")
    private String type;
    /**
     * A single nested object that stays null when the key is absent or null, so callers must
     * null-check it before reading its member fields.
     */
    @JsonProperty("createMember")
    private CreateMemberDTO createMember;
    @JsonProperty("description")
    private String description;
    @JsonProperty("statusCode")
    private String statusCode;
    @JsonProperty("productCode")
    private Object productCode;
    @JsonProperty("parentId")
    private int parentId;
    @JsonProperty("copyStatus")
    private Object copyStatus;
    @JsonProperty("copyRetry")
    private boolean copyRetry;
    @JsonProperty("copyAllow")
    private boolean copyAllow;
    @JsonProperty("name")
    private String name;
    /**
     * Bound to the key spelled exactly "managerMemsber", so changing the annotation value stops
     * payloads that use this spelling from filling the list. Holds zero or more ManagerMemsberDTO
     * entries, or null when the key is absent.
     */
    @JsonProperty("managerMemsber")
    private List<ManagerMemsberDTO> managerMemsber;
    /**
     * Has no annotation, yet Jackson still binds it under the key "productSpaceBeans" through the
     * matching getter and setter names. For Java serialization, the list implementation and its
     * elements must be serializable; ProductSpaceBean meets the element side by implementing
     * Serializable.
     */
    private List<ProductSpaceBean> productSpaceBeans;

    public Object getCopyStatus() {
        return copyStatus;
    }

    public CreateMemberDTO getCreateMember() {
        return createMember;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public Object getItemId() {
        return itemId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean; getProductSpaceBeans behaves the same way.
     */
    public List<ManagerMemsberDTO> getManagerMemsber() {
        return managerMemsber;
    }

    public String getName() {
        return name;
    }

    public String getNpCode() {
        return npCode;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getParentId() {
        return parentId;
    }

    public Object getProductCode() {
        return productCode;
    }

    public List<ProductSpaceBean> getProductSpaceBeans() {
        return productSpaceBeans;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getType() {
        return type;
    }

    public boolean isCopyAllow() {
        return copyAllow;
    }

    public boolean isCopyRetry() {
        return copyRetry;
    }

    public void setCopyAllow(boolean copyAllow) {
        this.copyAllow = copyAllow;
    }

    public void setCopyRetry(boolean copyRetry) {
        this.copyRetry = copyRetry;
    }

    public void setCopyStatus(Object copyStatus) {
        this.copyStatus = copyStatus;
    }

    public void setCreateMember(CreateMemberDTO createMember) {
        this.createMember = createMember;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemId(Object itemId) {
        this.itemId = itemId;
    }

    public void setManagerMemsber(List<ManagerMemsberDTO> managerMemsber) {
        this.managerMemsber = managerMemsber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNpCode(String npCode) {
        this.npCode = npCode;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setProductCode(Object productCode) {
        this.productCode = productCode;
    }

    public void setProductSpaceBeans(List<ProductSpaceBean> productSpaceBeans) {
        this.productSpaceBeans = productSpaceBeans;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Has the same eight keys as ManagerMemsberDTO, but the two are separate types: an instance of
     * one cannot be assigned where the other is expected, and a field added to one is not added to
     * the other.
     */
    public static class CreateMemberDTO implements Serializable{

        /**
         * Each nested class needs its own identifier because Java serialization checks it class by
         * class.
         */
        private static final long serialVersionUID = 1711378993576711709L;
        @JsonProperty("userId")
        private int userId;
        @JsonProperty("userCenterId")
        private int userCenterId;
        @JsonProperty("companyMemberId")
        private int companyMemberId;
        @JsonProperty("phone")
        private String phone;
        @JsonProperty("memberName")
        private String memberName;
        @JsonProperty("companyMemberCode")
        private String companyMemberCode;
        @JsonProperty("userAvatar")
        private String userAvatar;
        /**
         * Untyped like the product's Object fields, so its runtime type depends on the JSON value
         * and on the parser that built it.
         */
        @JsonProperty("membership")
        private Object membership;

        public String getCompanyMemberCode() {
            return companyMemberCode;
        }

        public int getCompanyMemberId() {
            return companyMemberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public Object getMembership() {
            return membership;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public int getUserCenterId() {
            return userCenterId;
        }

        public int getUserId() {
            return userId;
        }

        public void setCompanyMemberCode(String companyMemberCode) {
            this.companyMemberCode = companyMemberCode;
        }

        public void setCompanyMemberId(int companyMemberId) {
            this.companyMemberId = companyMemberId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setMembership(Object membership) {
            this.membership = membership;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserCenterId(int userCenterId) {
            this.userCenterId = userCenterId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Element type of the managerMemsber list. Its fields and keys match CreateMemberDTO one for
     * one, so a change to the member payload has to be made in both classes.
     */
    public static class ManagerMemsberDTO implements Serializable{

        private static final long serialVersionUID = -8547691898687483880L;
        @JsonProperty("userId")
        private int userId;
        @JsonProperty("userCenterId")
        private int userCenterId;
        @JsonProperty("companyMemberId")
        private int companyMemberId;
        @JsonProperty("phone")
        private String phone;
        @JsonProperty("memberName")
        private String memberName;
        @JsonProperty("companyMemberCode")
        private String companyMemberCode;
        @JsonProperty("userAvatar")
        private String userAvatar;
        @JsonProperty("membership")
        private Object membership;

        public String getCompanyMemberCode() {
            return companyMemberCode;
        }

        public int getCompanyMemberId() {
            return companyMemberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public Object getMembership() {
            return membership;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public int getUserCenterId() {
            return userCenterId;
        }

        public int getUserId() {
            return userId;
        }

        public void setCompanyMemberCode(String companyMemberCode) {
            this.companyMemberCode = companyMemberCode;
        }

        public void setCompanyMemberId(int companyMemberId) {
            this.companyMemberId = companyMemberId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setMembership(Object membership) {
            this.membership = membership;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserCenterId(int userCenterId) {
            this.userCenterId = userCenterId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}

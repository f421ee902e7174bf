/*
 * Describes one member who can be assigned to an activity: name, domain role, avatar, user id and
 * phone. Jackson maps these fields by explicit JSON keys.
 */
package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ActivityAssigneeListDTO {

    @JsonProperty("companyMemberName")
    private String companyMemberName;

    /**
     * A primitive int, so an absent key leaves 0. The role codes are not interpreted here.
     */
    @JsonProperty("domainRole")
    private int domainRole;


    @JsonProperty("userAvatar")
    private String userAvatar;

    /**
     * A primitive int, so a missing userId deserializes as 0 rather than null.
     */
    @JsonProperty("userId")
    private int userId;

    @JsonProperty("userPhone")
    private String userPhone;

    private boolean select;

    public String getCompanyMemberName() {
        return companyMemberName;
    }

    public int getDomainRole() {
        return domainRole;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCompanyMemberName(String companyMemberName) {
        this.companyMemberName = companyMemberName;
    }

    public void setDomainRole(int domainRole) {
        this.domainRole = domainRole;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}

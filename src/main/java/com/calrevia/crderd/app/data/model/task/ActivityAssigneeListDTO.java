package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.z_2;

/**
 * Assignee entry. Every field except select carries the key annotation. select is plain local
 * state and starts false.
 */
public class ActivityAssigneeListDTO {

    @z_2("companyMemberName")
    private String companyMemberName;

    /**
     * domainRole and userId are primitives, so missing values read as 0, not null.
     */
    @z_2("domainRole")
    private int domainRole;


    @z_2("userAvatar")
    private String userAvatar;

    @z_2("userId")
    private int userId;

    @z_2("userPhone")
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

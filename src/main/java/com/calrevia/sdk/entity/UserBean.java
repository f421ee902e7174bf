package com.calrevia.sdk.entity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The signed-in user: the answer of the login calls and of the profile fetch, stored as JSON.
 * tokenInvalid marks the empty user that replaces one whose session has ended.
 */
@Getter
@Setter
@ToString
public class UserBean {

    private String accessToken;
    private String refreshToken;
    private boolean newUser;
    private int userId;
    private String userName;
    private String name;
    private String phone;
    private String showPhone;
    private String avatar;
    private int companyId;
    private String companyCode;
    private String companyName;
    private String companyMemberName;
    private String companyMemberCode;
    private String sviewCompanyMemberName;
    private String memberCode;
    private String userAnonymizedId;
    private List<String> roleList;
    private boolean companyAdmin;
    private boolean membership;
    private String packageName;
    private String startDate;
    private String endDate;
    private boolean tokenInvalid;

    public UserBean() {
    }

    public UserBean(boolean tokenInvalid) {
        this.tokenInvalid = tokenInvalid;
    }
}

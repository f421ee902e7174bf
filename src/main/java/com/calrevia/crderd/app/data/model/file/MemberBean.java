/*
 * Represents either a department or a member in a tree built from the children list; getType tells
 * the two apart by deptId, and getAuthDesc turns the auth code into a Chinese label. Gson
 * annotations map alternate JSON keys onto the avatar and name fields.
 */
package com.calrevia.crderd.app.data.model.file;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import com.google.gson.annotations.SerializedName;

@Getter
@Setter
public class MemberBean implements Serializable {

    private static final long serialVersionUID = -8748813416774406075L;

    public static final int TYPE_DEPT = 1;
    public static final int TYPE_MEMBER = 2;

    private int userCenterId;
    private int deptId;

    private int shareType;
    private int auth;
    private String deptName;
    private int currentLogon;
    private int userId;
    private String phone;
    private int companyMemberId;
    private String fileCode;
    private int companyMemberStatus;
    private String nodeId;

    /**
     * Gson reads either userAvatar or logo into this field and writes it back as userAvatar.
     */
    @SerializedName(value = "userAvatar", alternate = "logo") private String userAvatar;
    @SerializedName(value = "memberName", alternate = "userMemberName") private String memberName;

    private List<MemberBean> children;

    /**
     * Lombok generates no accessors here, so this public field is read and written directly.
     */
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    public  boolean isSelect; //是否选择

    /**
     * A nonzero deptId makes getType report a department.
     */
    public MemberBean(String deptName, int deptId) {
        this.deptName = deptName;
        this.deptId = deptId;
    }

    public MemberBean(int auth, String phone) {
        this.auth = auth;
        this.phone = phone;
    }

    /**
     * 类型,1 部门 2 成员
     */
    public int getType(){
        // Any nonzero deptId, negatives included, counts as a department; zero, the default after
        // the auth and phone constructor, means a member.
        return deptId!=0?TYPE_DEPT:TYPE_MEMBER;
    }

    /**
     * Auth 1 and 2 get their own labels, and every other value, including the default 0, falls to
     * the view label.
     */
    public String getAuthDesc(){
        switch (auth) {
            case 1: return "可编辑";
            case 2: return "可下载";
            default: return "可查看";
        }
    }
}

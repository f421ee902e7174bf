/*
 * Carries the fields that describe a member change; it has only the default constructor, so unset
 * fields stay null or 0.
 */
package com.calrevia.crderd.app.data.model.file;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ParamModifyMemberBean {

    private String checkTime;
    private String userId;
    private String fileCode;
    private String userMemberName;
    private String phone;
    private String logo;
    private int auth;
    private int shareType;
}

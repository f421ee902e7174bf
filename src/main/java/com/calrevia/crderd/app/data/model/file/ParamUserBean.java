package com.calrevia.crderd.app.data.model.file;

import lombok.Getter;
import lombok.Setter;

/**
 * A share recipient named in a request: a phone number, and the user id when the user is known.
 */
@Getter
@Setter
public class ParamUserBean {
    private String phone;
    private String userId;

    public ParamUserBean(String phone) {
        this.phone = phone;
    }

    public ParamUserBean(String phone, String userId) {
        this.phone = phone;
        this.userId = userId;
    }
}

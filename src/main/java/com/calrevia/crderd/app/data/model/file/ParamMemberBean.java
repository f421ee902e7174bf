/*
 * Pairs a user id with an auth code, both set once through the constructor.
 */
package com.calrevia.crderd.app.data.model.file;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ParamMemberBean {

    private int userId;
    private int auth;

    public ParamMemberBean(int userId, int auth) {
        this.userId = userId;
        this.auth = auth;
    }
}

/*
 * Holds share settings as paired text labels and integer values for auth and period, plus a tag
 * and a share target, in a Serializable bean.
 */
package com.calrevia.crderd.app.data.model.file;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ParamShareExtendedBean implements Serializable {

    private static final long serialVersionUID = -6229124932644281700L;

    private int bizDataPkgId;
    /**
     * Lombok turns these snake_case names into accessors such as getShare_auth_text.
     */
    private String share_auth_text;
    private String share_period_text;
    private int share_auth_val;
    private int share_period_val;
    private int share_tag;
    private String share_with;
}

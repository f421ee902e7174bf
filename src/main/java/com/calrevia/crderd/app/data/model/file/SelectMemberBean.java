/*
 * Groups an organization's name, id and logo with its MemberBean children, and each child may nest
 * further children.
 */
package com.calrevia.crderd.app.data.model.file;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SelectMemberBean implements Serializable{

    private static final long serialVersionUID = -6379208907169528821L;

    private String orgName;
    private int orgId;
    /**
     * Typed Object, so any value can be stored here.
     */
    private Object orgLogo;

    private List<MemberBean> children;


}

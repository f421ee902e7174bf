package com.calrevia.crderd.app.data.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A tab or an action: a code (or a numeric type) and its label, with a selected state.
 */
@Getter
@Setter
public class TabBean implements Serializable {
    private String code;
    private int type;
    private String name;
    private boolean select;

    public TabBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public TabBean(int type, String name) {
        this.type = type;
        this.name = name;
    }
}

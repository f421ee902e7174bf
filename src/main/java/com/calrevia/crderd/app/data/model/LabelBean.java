package com.calrevia.crderd.app.data.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * An option with an id, a label and a selected state: priorities, share permissions, validity days, target states.
 */
@Getter
@Setter
public class LabelBean implements Serializable {
    private int id;
    private String name;
    private boolean select;

    public LabelBean(String name) {
        this.name = name;
    }

    public LabelBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public LabelBean(int id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    /**
     * The permission as the option shows it.
     */
    public String getAuthDesc() {
        return name;
    }

    /**
     * The permission in one word: 1 is edit, 2 is download, anything else view.
     */
    public String getAuthDescSimple() {
        switch (id) {
            case 1: return "可编辑";
            case 2: return "可下载";
            default: return "可查看";
        }
    }
}

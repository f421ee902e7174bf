/*
 * Describes one sort option: a display name, the field to sort by, a direction code and a selected
 * flag; getSortTypeDesc turns the field and direction into a Chinese label.
 */
package com.calrevia.crderd.app.data.model.file;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SortBean {
    private String name;
    private String sortName;
    private int sortType;
    private boolean select;

    public SortBean(String name, String sortName, int sortType, boolean select) {
        this.name = name;
        this.sortName = sortName;
        this.sortType = sortType;
        this.select = select;
    }

    public String getSortTypeDesc(){
        // A switch on a null sortName throws NullPointerException, so sortName must be set before
        // this is called.
        switch (sortName) {
            case "createTime":
            case "updateTime":
                // sortType 1 picks the first label; any other value, 0 included, picks the second.
                if (sortType==1) {
                    return "由近到远";
                } else {
                    return "由远到近";
                }
            case "name":
                if (sortType==1) {
                    return "从Z到A";
                } else {
                    return "从A到Z";
                }
            // Field names other than the three listed give an empty string.
            default: return "";
        }
    }

}

/*
 * Holds one attribute's stored value alongside text for showing it: the raw value, a display
 * value, an optional file name and a nested user display value. It has no logic. Keeping value and
 * displayValue consistent is up to whoever fills the bean.
 */
package com.calrevia.crderd.app.data.model.doc;

public class AttrSimpleData implements java.io.Serializable {

    private String displayValue;

    private String fileName;

    /**
     * The id is a primitive, so an unset id is 0, not null.
     */
    private long id;

    private String name;

    /**
     * This is the only member whose type is neither a string nor a number. It stays null unless
     * set.
     */
    private com.calrevia.crderd.app.data.model.doc.UserDisplayValue userDisplayValue;

    private String value;


    public String getDisplayValue() {
        return this.displayValue;
    }

    public String getFileName() {
        return this.fileName;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public com.calrevia.crderd.app.data.model.doc.UserDisplayValue getUserDisplayValue() {
        return this.userDisplayValue;
    }

    public String getValue() {
        return this.value;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserDisplayValue(com.calrevia.crderd.app.data.model.doc.UserDisplayValue userDisplayValue) {
        this.userDisplayValue = userDisplayValue;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

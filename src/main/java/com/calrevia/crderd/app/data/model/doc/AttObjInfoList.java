/*
 * Pairs one attribute's definition with its current value, plus three flags: whether it is
 * displayed, whether it is editable, and whether it is a version attribute. DetailViewRes holds a
 * list of these, so each entry is one row of an item's attribute detail. The flags default to
 * false when never set.
 */
package com.calrevia.crderd.app.data.model.doc;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Any field change
 * alters that value and stops earlier serialized copies from loading.
 */
public class AttObjInfoList implements java.io.Serializable {

    private com.calrevia.crderd.app.data.model.doc.AttrDefinition attrDefinition;

    private com.calrevia.crderd.app.data.model.doc.AttrSimpleData attrSimpleData;

    private boolean display;

    private boolean isEditAttrs;

    private boolean isVersionAttrs;


    public com.calrevia.crderd.app.data.model.doc.AttrDefinition getAttrDefinition() {
        return this.attrDefinition;
    }

    public com.calrevia.crderd.app.data.model.doc.AttrSimpleData getAttrSimpleData() {
        return this.attrSimpleData;
    }

    public boolean getDisplay() {
        return this.display;
    }

    public boolean getIsEditAttrs() {
        return this.isEditAttrs;
    }

    public boolean getIsVersionAttrs() {
        return this.isVersionAttrs;
    }

    public void setAttrDefinition(com.calrevia.crderd.app.data.model.doc.AttrDefinition attrDefinition) {
        this.attrDefinition = attrDefinition;
    }

    public void setAttrSimpleData(com.calrevia.crderd.app.data.model.doc.AttrSimpleData attrSimpleData) {
        this.attrSimpleData = attrSimpleData;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public void setIsEditAttrs(boolean isEditAttrs) {
        this.isEditAttrs = isEditAttrs;
    }

    public void setIsVersionAttrs(boolean isVersionAttrs) {
        this.isVersionAttrs = isVersionAttrs;
    }
}

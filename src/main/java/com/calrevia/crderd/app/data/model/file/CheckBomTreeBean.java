/*
 * Carries two independent boolean flags, both false until set, exposed through is-prefixed
 * getters.
 */
package com.calrevia.crderd.app.data.model.file;

public class CheckBomTreeBean {

    private boolean hasBom;
    private boolean preparation;

    public boolean isHasBom() {
        return hasBom;
    }

    public boolean isPreparation() {
        return preparation;
    }

    public void setHasBom(boolean hasBom) {
        this.hasBom = hasBom;
    }

    public void setPreparation(boolean preparation) {
        this.preparation = preparation;
    }
}

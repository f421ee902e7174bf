/*
 * One payment option, for example in a selectable list. It holds a display name, a payment
 * identifier, an int resource id and a selected flag, all given to the single constructor and
 * changeable through setters. Nothing in this class keeps only one option selected among several.
 */
package com.calrevia.crderd.app.data.model.order;

public class PaymentBean {
    private String name;
    private String payment;
    /**
     * Stored and returned unchanged. No check is made that the id is valid.
     */
    private int resId;
    private boolean select;

    public PaymentBean(String name, String payment,int resId, boolean select) {
        this.name = name;
        this.payment = payment;
        this.resId = resId;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getPayment() {
        return payment;
    }

    public int getResId() {
        return resId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

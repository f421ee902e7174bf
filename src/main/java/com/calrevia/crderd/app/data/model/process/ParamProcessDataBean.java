/*
 * Bundles three lists, with plain accessors that store and return each list by reference. Personal
 * items are AttachFileBean objects, while product and share items are id strings.
 */
package com.calrevia.crderd.app.data.model.process;

import com.calrevia.crderd.app.data.model.task.AttachFileBean;

import java.util.List;

public class ParamProcessDataBean {
    /**
     * Unlike the other two lists, this one holds whole objects rather than ids; all three stay
     * null until set.
     */
    private List<AttachFileBean> personalItems;

    /**
     * 产品id
     */
    private List<String> productItems;
    /**
     * 分享id
     */
    private List<String> shareItems;

    public List<AttachFileBean> getPersonalItems() {
        return personalItems;
    }

    public List<String> getProductItems() {
        return productItems;
    }

    public List<String> getShareItems() {
        return shareItems;
    }

    public void setPersonalItems(List<AttachFileBean> personalItems) {
        this.personalItems = personalItems;
    }

    public void setProductItems(List<String> productItems) {
        this.productItems = productItems;
    }

    public void setShareItems(List<String> shareItems) {
        this.shareItems = shareItems;
    }
}

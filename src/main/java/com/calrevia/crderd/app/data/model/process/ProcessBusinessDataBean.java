/*
 * Holds product and share items as DocumentBean lists plus a list of status names, with accessors
 * that store and return each list by reference.
 */
package com.calrevia.crderd.app.data.model.process;

import com.calrevia.crderd.app.data.model.doc.DocumentBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with a fixed serialVersionUID.
 */
public class ProcessBusinessDataBean implements Serializable {
    /**
     * Java serialization writes the lists and their elements too. It succeeds only if the list
     * implementations and every DocumentBean in them are serializable; otherwise a
     * NotSerializableException is thrown.
     */
    private static final long serialVersionUID = 8380957029746649716L;

    private List<DocumentBean> productItemDtoList;
    private List<DocumentBean> shareItemDtoList;
    private List<String> statusNameList;

    public List<DocumentBean> getProductItemDtoList() {
        return productItemDtoList;
    }

    public List<DocumentBean> getShareItemDtoList() {
        return shareItemDtoList;
    }

    public List<String> getStatusNameList() {
        return statusNameList;
    }

    public void setProductItemDtoList(List<DocumentBean> productItemDtoList) {
        this.productItemDtoList = productItemDtoList;
    }

    public void setShareItemDtoList(List<DocumentBean> shareItemDtoList) {
        this.shareItemDtoList = shareItemDtoList;
    }

    public void setStatusNameList(List<String> statusNameList) {
        this.statusNameList = statusNameList;
    }
}

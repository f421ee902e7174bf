/*
 * Represents one attachment entry: either an uploaded file, given by its upload id and name, or a
 * plain remark. The constructor chosen decides which fields start filled, and the rest stay null
 * until their setters are called. Serializable lets the entry travel inside AssigneesBean.
 */
package com.calrevia.crderd.app.data.model.task;

import java.io.Serializable;

public class AttachmentsBean implements Serializable {
    private static final long serialVersionUID = -1928440824756333248L;
    private String fileRid;//文件上传后的id

    private String name;//文件名称

    private String fileUrl;// 图片地址

    private String remark;

    /**
     * For an uploaded file. It fills only fileRid and name, so fileUrl and remark start null.
     */
    public AttachmentsBean(String fileRid, String name) {
        this.fileRid = fileRid;
        this.name = name;
    }

    /**
     * For a text-only entry. It sets only remark, so fileRid, name and fileUrl stay null.
     */
    public AttachmentsBean(String remark) {
        this.remark = remark;
    }

    /**
     * Declared explicitly because the other constructors would otherwise remove the implicit
     * no-arg one. Reflection-based mappers such as Jackson need it to create the object before
     * filling its fields.
     */
    public AttachmentsBean() {
    }

    public String getFileRid() {
        return fileRid;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {

        return remark;
    }

    public void setFileRid(String fileRid) {
        this.fileRid = fileRid;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Prints all four fields in a fixed order. Unset fields appear as the text null inside the
        // quotes.
        return "AttachmentsBean{" +
                "fileRid='" + fileRid + '\'' +
                ", name='" + name + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}

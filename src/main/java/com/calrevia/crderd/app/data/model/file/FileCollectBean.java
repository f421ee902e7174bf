/*
 * Pairs an entry's own item code, creation time, name and space type with a full record of the
 * item it points at, held as a FileBean or a ProductSpaceBean. The class only stores values and
 * has no logic.
 */
package com.calrevia.crderd.app.data.model.file;

import com.calrevia.crderd.app.data.model.task.ProductSpaceBean;

import java.io.Serializable;

public class FileCollectBean implements Serializable {
    private static final long serialVersionUID = 6455267735272315258L;

    private String itemCode;
    private long createTime;
    /**
     * Free text. Nothing in this class ties its value to which of the two embedded records is set,
     * so either getter may return null.
     */
    private String spaceType;
    private String name;
    /**
     * Java serialization writes the nested records along with this object, so each one set must be
     * Serializable.
     */
    private FileBean originalPersonalCollectDto;
    /**
     * Serializing this object while this field is set succeeds only if ProductSpaceBean is
     * Serializable.
     */
    private ProductSpaceBean originalProductCollectDto;

    public long getCreateTime() {
        return createTime;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getName() {
        return name;
    }

    public FileBean getOriginalPersonalCollectDto() {
        return originalPersonalCollectDto;
    }

    public ProductSpaceBean getOriginalProductCollectDto() {
        return originalProductCollectDto;
    }

    public String getSpaceType() {
        return spaceType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPersonalCollectDto(FileBean originalPersonalCollectDto) {
        this.originalPersonalCollectDto = originalPersonalCollectDto;
    }

    public void setOriginalProductCollectDto(ProductSpaceBean originalProductCollectDto) {
        this.originalProductCollectDto = originalProductCollectDto;
    }

    public void setSpaceType(String spaceType) {
        this.spaceType = spaceType;
    }
}

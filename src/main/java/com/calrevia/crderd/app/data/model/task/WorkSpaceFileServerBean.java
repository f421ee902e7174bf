package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.z_2;

/**
 * Unlike the other beans in this package, this class does not implement Serializable, so Java
 * serialization cannot write it.
 */
public class WorkSpaceFileServerBean {

    @z_2("contentId")
    private String contentId;
    @z_2("path")
    private String path;

    public String getContentId() {
        return contentId;
    }

    public String getPath() {
        return path;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

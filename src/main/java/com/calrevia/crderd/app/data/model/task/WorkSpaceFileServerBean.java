/*
 * Binds a content id and a path from JSON through Jackson, with plain accessors and no checks;
 * unlike the other beans here, it does not implement Serializable.
 */
package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WorkSpaceFileServerBean {

    @JsonProperty("contentId")
    private String contentId;
    @JsonProperty("path")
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

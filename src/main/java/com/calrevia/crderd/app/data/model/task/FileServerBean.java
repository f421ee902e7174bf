/*
 * Models a stored-content record read from JSON. The top level carries identifiers, string
 * timestamps and three nested objects, and each nested JSON object binds into one of the static
 * inner classes by its annotated keys. The inner classes are static so Jackson can create them
 * without an enclosing FileServerBean instance. Every accessor is a plain field read or write.
 */
package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FileServerBean {
    @JsonProperty("contentId")
    private String contentId;
    @JsonProperty("contentTag")
    private ContentTagDTO contentTag;
    /**
     * The times are kept as strings, so no time format is parsed or checked here; MySpaceDataBean
     * holds its times as long numbers instead.
     */
    @JsonProperty("createTime")
    private String createTime;
    @JsonProperty("metadata")
    private MetadataDTO metadata;
    @JsonProperty("path")
    private PathDTO path;
    @JsonProperty("typeName")
    private String typeName;
    @JsonProperty("updateTime")
    private String updateTime;
    /**
     * Object-typed, so any JSON shape binds as a Map, List, String, number, Boolean or null.
     */
    @JsonProperty("userdata")
    private Object userdata;

    public String getContentId() {
        return contentId;
    }

    public ContentTagDTO getContentTag() {
        return contentTag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public MetadataDTO getMetadata() {
        return metadata;
    }

    public PathDTO getPath() {
        return path;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Object getUserdata() {
        return userdata;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentTag(ContentTagDTO contentTag) {
        this.contentTag = contentTag;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMetadata(MetadataDTO metadata) {
        this.metadata = metadata;
    }

    public void setPath(PathDTO path) {
        this.path = path;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserdata(Object userdata) {
        this.userdata = userdata;
    }

    /**
     * Describes the content: name parts, a length and two digest strings, all stored exactly as
     * received and never checked against any data.
     */
    public static class ContentTagDTO {
        @JsonProperty("base")
        private String base;
        @JsonProperty("extension")
        private String extension;
        /**
         * A length past int range makes decoding fail instead of wrapping.
         */
        @JsonProperty("length")
        private int length;
        @JsonProperty("mD5")
        private String mD5;
        @JsonProperty("shA1")
        private String shA1;

        public String getBase() {
            return base;
        }

        public String getExtension() {
            return extension;
        }

        public int getLength() {
            return length;
        }

        public String getMD5() {
            return mD5;
        }

        public String getShA1() {
            return shA1;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setMD5(String mD5) {
            this.mD5 = mD5;
        }

        public void setShA1(String shA1) {
            this.shA1 = shA1;
        }

    }

    /**
     * Wraps only the fileName key of the nested metadata object.
     */
    public static class MetadataDTO {
        @JsonProperty("fileName")
        private String fileName;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

    }

    /**
     * Keeps the two strings of the path object apart; nothing in this class joins them into a
     * single path.
     */
    public static class PathDTO {
        @JsonProperty("path")
        private String path;
        @JsonProperty("root")
        private String root;

        public String getPath() {
            return path;
        }

        public String getRoot() {
            return root;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setRoot(String root) {
            this.root = root;
        }

    }

}

/*
 * Holds one page of a virtual-file listing that Jackson decodes: a list of entries plus the marker
 * string, row count and end flag that come with them. Each entry is a VfilesDTO that may point to
 * another VfilesDTO as its source, so the decoded data can form a chain as deep as the JSON nests
 * it. Every accessor is a plain field read or write.
 */
package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PersonalSpaceDataBean {
    @JsonProperty("nextMarker")
    private String nextMarker;
    @JsonProperty("rowsPerPage")
    private int rowsPerPage;
    /**
     * The getter is isTheEnd, which Jackson reads as theEnd, matching this key.
     */
    @JsonProperty("theEnd")
    private boolean theEnd;
    /**
     * Null when the key is missing; an empty JSON array gives an empty list.
     */
    @JsonProperty("vfiles")
    private List<VfilesDTO> vfiles;

    public String getNextMarker() {
        return nextMarker;
    }

    public int getRowsPerPage() {
        return rowsPerPage;
    }

    public List<VfilesDTO> getVfiles() {
        return vfiles;
    }

    public boolean isTheEnd() {
        return theEnd;
    }

    public void setNextMarker(String nextMarker) {
        this.nextMarker = nextMarker;
    }

    public void setRowsPerPage(int rowsPerPage) {
        this.rowsPerPage = rowsPerPage;
    }

    public void setTheEnd(boolean theEnd) {
        this.theEnd = theEnd;
    }

    public void setVfiles(List<VfilesDTO> vfiles) {
        this.vfiles = vfiles;
    }

    /**
     * Static, so Jackson can create it without an outer instance, both for list elements and for
     * the nested sourceVFile.
     */
    public static class VfilesDTO {
        @JsonProperty("accessType")
        private int accessType;
        /**
         * cid, vfileAbsolutePath and vfileRoot have no annotation, yet Jackson still binds them
         * under these exact names through their public getters and setters.
         */
        private String cid;
        @JsonProperty("reviewed")
        private boolean reviewed;
        /**
         * A nested JSON object here binds as another VfilesDTO, and a missing key or null ends the
         * chain.
         */
        @JsonProperty("sourceVFile")
        private VfilesDTO sourceVFile;
        private String vfileAbsolutePath;
        @JsonProperty("vfileContentId")
        private String vfileContentId;
        @JsonProperty("vfileExtension")
        private String vfileExtension;
        @JsonProperty("vfileId")
        private String vfileId;
        /**
         * The getter isVfileIsDirectory maps to the same name, vfileIsDirectory, so a single
         * property results.
         */
        @JsonProperty("vfileIsDirectory")
        private boolean vfileIsDirectory;
        @JsonProperty("vfileName")
        private String vfileName;
        @JsonProperty("vfilePath")
        private String vfilePath;
        private String vfileRoot;

        public int getAccessType() {
            return accessType;
        }

        public String getCid() {
            return cid;
        }

        public VfilesDTO getSourceVFile() {
            // Returns the nested entry itself, so calling this again on each result walks the
            // chain until it reaches null.
            return sourceVFile;
        }

        public String getVfileAbsolutePath() {
            return vfileAbsolutePath;
        }

        public String getVfileContentId() {
            return vfileContentId;
        }

        public String getVfileExtension() {
            return vfileExtension;
        }

        public String getVfileId() {
            return vfileId;
        }

        public String getVfileName() {
            return vfileName;
        }

        public String getVfilePath() {
            return vfilePath;
        }

        public String getVfileRoot() {
            return vfileRoot;
        }

        public boolean isReviewed() {
            return reviewed;
        }

        public boolean isVfileIsDirectory() {
            return vfileIsDirectory;
        }

        public void setAccessType(int accessType) {
            this.accessType = accessType;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setReviewed(boolean reviewed) {
            this.reviewed = reviewed;
        }

        public void setSourceVFile(VfilesDTO sourceVFile) {
            this.sourceVFile = sourceVFile;
        }

        public void setVfileAbsolutePath(String vfileAbsolutePath) {
            this.vfileAbsolutePath = vfileAbsolutePath;
        }

        public void setVfileContentId(String vfileContentId) {
            this.vfileContentId = vfileContentId;
        }

        public void setVfileExtension(String vfileExtension) {
            this.vfileExtension = vfileExtension;
        }

        public void setVfileId(String vfileId) {
            this.vfileId = vfileId;
        }

        public void setVfileIsDirectory(boolean vfileIsDirectory) {
            this.vfileIsDirectory = vfileIsDirectory;
        }

        public void setVfileName(String vfileName) {
            this.vfileName = vfileName;
        }

        public void setVfilePath(String vfilePath) {
            this.vfilePath = vfilePath;
        }

        public void setVfileRoot(String vfileRoot) {
            this.vfileRoot = vfileRoot;
        }
    }
}

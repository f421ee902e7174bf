/*
 * Serializable holder for a version check result: two flags, text for the prompt, a link and a
 * version string. Nothing here compares versions or decides between the flags; it only stores what
 * it is given.
 */
package com.calrevia.crderd.app.data.model.home;

import java.io.Serializable;

//检查版本升级
public class UpgradeModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms readable after edits to the class, as long
     * as the value stays the same.
     */
    private static final long serialVersionUID = 3561762802869899394L;

    private boolean compelUpdateFlag;
    /**
     * Because the field name already starts with "is", the generated accessors become
     * isIsLatestVersion and setIsLatestVersion.
     */
    private boolean isLatestVersion;
    private String updateMessage;
    private String updateTitle;
    private String url;
    private String version;

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public boolean isCompelUpdateFlag() {
        return compelUpdateFlag;
    }

    public boolean isIsLatestVersion() {
        return isLatestVersion;
    }

    public void setCompelUpdateFlag(boolean compelUpdateFlag) {
        this.compelUpdateFlag = compelUpdateFlag;
    }

    public void setIsLatestVersion(boolean isLatestVersion) {
        this.isLatestVersion = isLatestVersion;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

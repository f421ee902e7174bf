/*
 * Holds one version-check result: whether an update is forced, whether the installed copy is
 * already current, and the title, message, address and version number to show. It is a plain
 * mutable bean with no logic. Every field starts as false or null until its setter runs. The fixed
 * serialVersionUID keeps older serialized copies readable after compatible field changes.
 */
package com.calrevia.crderd.app.data.model;

import java.io.Serializable;

public class UpgradeModel implements Serializable {

	/**
	 * 该类用于检测版本升级并提示升级信息
	 */

	private static final long serialVersionUID = 3561762802869899394L;

	private boolean compelUpdateFlag;	//标识是否强制更新
	private boolean isLatestVersion;
	private String updateMessage;
	private String updateTitle;
	private String url;
	private String version; //版本号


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

	/**
	 * Bean introspection reads this getter as the property isLatestVersion, which matches the
	 * setter's name.
	 */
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

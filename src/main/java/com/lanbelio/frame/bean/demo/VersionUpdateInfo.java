package com.lanbelio.frame.bean.demo;

/**
 * The newest app version the server offers: its version number and the apk's download path.
 */
public class VersionUpdateInfo {
	private Integer versionNumber;
	private String downloadUrl;

	public Integer getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(Integer versionNumber) {
		this.versionNumber = versionNumber;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}

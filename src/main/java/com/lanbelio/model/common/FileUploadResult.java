package com.lanbelio.model.common;

import com.lanbelio.model.system.SystemFile;

import java.io.Serializable;
import java.util.List;

/**
 * The files the server stored from an upload.
 */
public class FileUploadResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<SystemFile> fileList;

	public List<SystemFile> getFileList() {
		return fileList;
	}

	public void setFileList(List<SystemFile> fileList) {
		this.fileList = fileList;
	}
}

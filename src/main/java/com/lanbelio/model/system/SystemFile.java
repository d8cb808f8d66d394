package com.lanbelio.model.system;

import java.io.Serializable;

/**
 * 附件
 */
public class SystemFile implements Serializable {
	private static final long serialVersionUID = 1L;

	private String fileName;//文件名
	private String filePath;//文件路径（本地路径或服务端文件id）
	private Integer fileType;//文件类型（1图片）

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public Integer getFileType() {
		return fileType;
	}

	public void setFileType(Integer fileType) {
		this.fileType = fileType;
	}
}

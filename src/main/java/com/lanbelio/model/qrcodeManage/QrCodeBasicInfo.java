package com.lanbelio.model.qrcodeManage;

import java.io.Serializable;

public class QrCodeBasicInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String picPath;

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
}

package com.lanbelio.modelVO.fileManage;

import java.io.Serializable;

public class CarBasicInfoVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String driver;
	private String licensePlate;
	private String mobile;

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getLicensePlate() {
		return licensePlate;
	}

	public void setLicensePlate(String licensePlate) {
		this.licensePlate = licensePlate;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}

package com.lanbelio.modelVO.beanProducts;

import com.lanbelio.model.beanProducts.OtoReceivingAddress;

import java.io.Serializable;

public class OtoReceivingAddressVo extends OtoReceivingAddress implements Serializable {
	private static final long serialVersionUID = 1L;

	private String cityName;
	private String countyName;
	private String provinceName;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
}

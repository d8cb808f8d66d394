package com.lanbelio.modelVO.system;

import com.lanbelio.model.system.UserRegistration;

/**
 * 用户注册信息（含名称）
 */
public class UserRegistrationVO extends UserRegistration {
	private static final long serialVersionUID = 1L;

	private String provinceStr;
	private String cityStr;
	private String areaStr;
	private String typeName;//用户类型名称

	public String getProvinceStr() {
		return provinceStr;
	}

	public String getCityStr() {
		return cityStr;
	}

	public String getAreaStr() {
		return areaStr;
	}

	public String getTypeName() {
		return typeName;
	}
}

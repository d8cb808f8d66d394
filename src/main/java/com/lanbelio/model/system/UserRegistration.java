package com.lanbelio.model.system;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户注册信息
 */
public class UserRegistration implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private String phone;
	private Short userType;//注册用户类型
	private Long province;
	private Long city;
	private Long area;
	private Short state;//审核状态（0待审核）
	private String clientId;//推送客户端id
	private Date createDate;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUserType(Short userType) {
		this.userType = userType;
	}

	public void setProvince(Long province) {
		this.province = province;
	}

	public void setCity(Long city) {
		this.city = city;
	}

	public void setArea(Long area) {
		this.area = area;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public Date getCreateDate() {
		return createDate;
	}
}

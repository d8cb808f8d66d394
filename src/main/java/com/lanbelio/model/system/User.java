package com.lanbelio.model.system;

import java.io.Serializable;

/**
 * 用户
 */
public class User implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer id;
	private String username;//用户名
	private String phone;//手机号
	private String email;
	private Integer sex;//性别
	private String headimgId;//头像文件id
	private String logoId;
	private Long typeId;//所属（经销商等）id

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getHeadimgId() {
		return headimgId;
	}

	public void setHeadimgId(String headimgId) {
		this.headimgId = headimgId;
	}

	public String getLogoId() {
		return logoId;
	}

	public Long getTypeId() {
		return typeId;
	}
}

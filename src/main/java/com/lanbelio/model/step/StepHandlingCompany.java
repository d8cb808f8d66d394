package com.lanbelio.model.step;

import java.io.Serializable;

public class StepHandlingCompany implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String companyName;
	private String headName;
	private Short iswork;
	private String phone;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getHeadName() {
		return headName;
	}

	public void setHeadName(String headName) {
		this.headName = headName;
	}

	public Short getIswork() {
		return iswork;
	}

	public void setIswork(Short iswork) {
		this.iswork = iswork;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}

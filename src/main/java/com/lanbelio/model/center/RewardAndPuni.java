package com.lanbelio.model.center;

import java.io.Serializable;
import java.util.Date;

/**
 * A reward or punishment of an employee.
 */
public class RewardAndPuni implements Serializable {
	private static final long serialVersionUID = 1L;
	private String organization;
	private Short category;
	private Date rpDate;
	private String memo;

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public Short getCategory() {
		return category;
	}

	public void setCategory(Short category) {
		this.category = category;
	}

	public Date getRpDate() {
		return rpDate;
	}

	public void setRpDate(Date rpDate) {
		this.rpDate = rpDate;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}

package com.lanbelio.model.dealerManage;

import java.io.Serializable;

/**
 * A kind of child account and its rights.
 */
public class DealerChildAccountType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String describe;
	private String power;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}
}

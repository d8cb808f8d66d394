package com.lanbelio.model.productmanage;

import java.io.Serializable;
import java.math.BigDecimal;

public class FarmerInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String idCard;
	private String name;
	private String phone;
	private Long unit;
	private BigDecimal weight;

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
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

	public Long getUnit() {
		return unit;
	}

	public void setUnit(Long unit) {
		this.unit = unit;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}
}

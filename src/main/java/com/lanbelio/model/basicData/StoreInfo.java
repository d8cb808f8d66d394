package com.lanbelio.model.basicData;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A shop of the market and the dealer renting it.
 */
public class StoreInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String code;
	private String duty;
	private String phone;
	private String address;
	private Long dealerBelong;
	private BigDecimal scale;
	private String description;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Long getDealerBelong() {
		return dealerBelong;
	}

	public void setDealerBelong(Long dealerBelong) {
		this.dealerBelong = dealerBelong;
	}

	public BigDecimal getScale() {
		return scale;
	}

	public void setScale(BigDecimal scale) {
		this.scale = scale;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}

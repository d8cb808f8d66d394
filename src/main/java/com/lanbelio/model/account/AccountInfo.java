package com.lanbelio.model.account;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A user's fund account: holder, balance, opening date and state.
 */
public class AccountInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String phone;
	private BigDecimal amount;
	private Date createDate;
	private Short state;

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

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}
}

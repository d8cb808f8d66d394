package com.lanbelio.model.propertyManage;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class PropertyFeeBill implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String code;
	private Date endTime;
	private BigDecimal money;
	private Short payState;
	private Date paymentTime;
	private Date startTime;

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

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public Short getPayState() {
		return payState;
	}

	public void setPayState(Short payState) {
		this.payState = payState;
	}

	public Date getPaymentTime() {
		return paymentTime;
	}

	public void setPaymentTime(Date paymentTime) {
		this.paymentTime = paymentTime;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
}

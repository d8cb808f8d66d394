package com.lanbelio.model.propertyManage;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ElectricBill implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private BigDecimal electricKwh;
	private Date endTime;
	private BigDecimal money;
	private Short payState;
	private Date startTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public BigDecimal getElectricKwh() {
		return electricKwh;
	}

	public void setElectricKwh(BigDecimal electricKwh) {
		this.electricKwh = electricKwh;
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

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
}

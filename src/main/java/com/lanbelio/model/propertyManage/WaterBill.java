package com.lanbelio.model.propertyManage;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class WaterBill implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String billNumber;
	private Date endTime;
	private BigDecimal money;
	private Short payState;
	private Date startTime;
	private BigDecimal waterTons;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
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

	public BigDecimal getWaterTons() {
		return waterTons;
	}

	public void setWaterTons(BigDecimal waterTons) {
		this.waterTons = waterTons;
	}
}

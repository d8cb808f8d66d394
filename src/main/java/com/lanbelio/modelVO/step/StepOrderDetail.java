package com.lanbelio.modelVO.step;

import com.lanbelio.model.step.StepOrderInfo;

import java.io.Serializable;
import java.util.Date;

public class StepOrderDetail extends StepOrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Date actualTime;
	private Date createTime;
	private String orderNumber;
	private Date payTime;
	private Date pickupTime;
	private String robName;
	private String robPhone;
	private Date robTime;

	public Date getActualTime() {
		return actualTime;
	}

	public void setActualTime(Date actualTime) {
		this.actualTime = actualTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public Date getPayTime() {
		return payTime;
	}

	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}

	public Date getPickupTime() {
		return pickupTime;
	}

	public void setPickupTime(Date pickupTime) {
		this.pickupTime = pickupTime;
	}

	public String getRobName() {
		return robName;
	}

	public void setRobName(String robName) {
		this.robName = robName;
	}

	public String getRobPhone() {
		return robPhone;
	}

	public void setRobPhone(String robPhone) {
		this.robPhone = robPhone;
	}

	public Date getRobTime() {
		return robTime;
	}

	public void setRobTime(Date robTime) {
		this.robTime = robTime;
	}
}

package com.lanbelio.modelVO.step;

import com.lanbelio.model.step.StepHandlingOrder;

import java.io.Serializable;
import java.util.Date;

public class HandlingOrderDetail extends StepHandlingOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	private Date createTime;
	private Date endTime;
	private String orderNumber;
	private Date payTime;
	private String robName;
	private String robPhone;
	private Date robTime;
	private Date startTime;

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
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

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
}

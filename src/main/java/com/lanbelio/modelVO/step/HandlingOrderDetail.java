package com.lanbelio.modelVO.step;

import java.io.Serializable;
import java.util.Date;

public class HandlingOrderDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private Date cancelTime;
	private Short carType;
	private Date createTime;
	private Date endTime;
	private Date expectationArriveTime;
	private Date expectationFinishTime;
	private String memo;
	private String orderNumber;
	private Date payTime;
	private String robName;
	private String robPhone;
	private Date robTime;
	private Date startTime;
	private Short state;
	private String unloadingAddress;

	public Date getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(Date cancelTime) {
		this.cancelTime = cancelTime;
	}

	public Short getCarType() {
		return carType;
	}

	public void setCarType(Short carType) {
		this.carType = carType;
	}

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

	public Date getExpectationArriveTime() {
		return expectationArriveTime;
	}

	public void setExpectationArriveTime(Date expectationArriveTime) {
		this.expectationArriveTime = expectationArriveTime;
	}

	public Date getExpectationFinishTime() {
		return expectationFinishTime;
	}

	public void setExpectationFinishTime(Date expectationFinishTime) {
		this.expectationFinishTime = expectationFinishTime;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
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

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}

	public String getUnloadingAddress() {
		return unloadingAddress;
	}

	public void setUnloadingAddress(String unloadingAddress) {
		this.unloadingAddress = unloadingAddress;
	}
}

package com.lanbelio.modelVO.step;

import java.io.Serializable;
import java.util.Date;

public class StepOrderDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private Date actualTime;
	private Date cancelTime;
	private Date createTime;
	private String endAddress;
	private Date expectationArriveTime;
	private Date expectationGetTime;
	private String memo;
	private String orderNumber;
	private Date payTime;
	private Date pickupTime;
	private String robName;
	private String robPhone;
	private Date robTime;
	private String startAddress;
	private Short state;

	public Date getActualTime() {
		return actualTime;
	}

	public void setActualTime(Date actualTime) {
		this.actualTime = actualTime;
	}

	public Date getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(Date cancelTime) {
		this.cancelTime = cancelTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public Date getExpectationArriveTime() {
		return expectationArriveTime;
	}

	public void setExpectationArriveTime(Date expectationArriveTime) {
		this.expectationArriveTime = expectationArriveTime;
	}

	public Date getExpectationGetTime() {
		return expectationGetTime;
	}

	public void setExpectationGetTime(Date expectationGetTime) {
		this.expectationGetTime = expectationGetTime;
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

	public String getStartAddress() {
		return startAddress;
	}

	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}
}

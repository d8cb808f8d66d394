package com.lanbelio.model.step;

import java.io.Serializable;
import java.util.Date;

public class StepHandlingOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Date cancelTime;
	private Short carType;
	private Date expectationArriveTime;
	private Date expectationFinishTime;
	private String memo;
	private Long robUserId;
	private Short state;
	private String unloadingAddress;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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

	public Long getRobUserId() {
		return robUserId;
	}

	public void setRobUserId(Long robUserId) {
		this.robUserId = robUserId;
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

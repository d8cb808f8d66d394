package com.lanbelio.model.step;

import java.io.Serializable;
import java.util.Date;

public class StepOrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Date cancelTime;
	private String endAddress;
	private Date expectationArriveTime;
	private Date expectationGetTime;
	private String memo;
	private Long robUserId;
	private String startAddress;
	private Short state;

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

	public Long getRobUserId() {
		return robUserId;
	}

	public void setRobUserId(Long robUserId) {
		this.robUserId = robUserId;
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

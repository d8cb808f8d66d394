package com.lanbelio.modelVO.dealermanage;

import com.lanbelio.model.dealerManage.SupplierInfo;

import java.io.Serializable;
import java.util.Date;

public class SupplierInfoVO extends SupplierInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String memo;
	private String phone;
	private Date workEndTime;
	private Date workStarTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Date getWorkEndTime() {
		return workEndTime;
	}

	public void setWorkEndTime(Date workEndTime) {
		this.workEndTime = workEndTime;
	}

	public Date getWorkStarTime() {
		return workStarTime;
	}

	public void setWorkStarTime(Date workStarTime) {
		this.workStarTime = workStarTime;
	}
}

package com.lanbelio.model.propertyManage;

import java.io.Serializable;
import java.util.Date;

public class PropertyRepairInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Date createTime;
	private String dealDetailes;
	private Short dealState;
	private String repairDetailes;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getDealDetailes() {
		return dealDetailes;
	}

	public void setDealDetailes(String dealDetailes) {
		this.dealDetailes = dealDetailes;
	}

	public Short getDealState() {
		return dealState;
	}

	public void setDealState(Short dealState) {
		this.dealState = dealState;
	}

	public String getRepairDetailes() {
		return repairDetailes;
	}

	public void setRepairDetailes(String repairDetailes) {
		this.repairDetailes = repairDetailes;
	}
}

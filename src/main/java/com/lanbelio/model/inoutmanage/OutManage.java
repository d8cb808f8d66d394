package com.lanbelio.model.inoutmanage;

import java.io.Serializable;
import java.util.Date;

/**
 * A vehicle leaving the market.
 */
public class OutManage implements Serializable {
	private static final long serialVersionUID = 1L;
	private String deliveryMan;
	private String licensePlateNo;
	private Date outTime;

	public String getDeliveryMan() {
		return deliveryMan;
	}

	public void setDeliveryMan(String deliveryMan) {
		this.deliveryMan = deliveryMan;
	}

	public String getLicensePlateNo() {
		return licensePlateNo;
	}

	public void setLicensePlateNo(String licensePlateNo) {
		this.licensePlateNo = licensePlateNo;
	}

	public Date getOutTime() {
		return outTime;
	}

	public void setOutTime(Date outTime) {
		this.outTime = outTime;
	}
}

package com.lanbelio.modelVO.inoutmanage;

import com.lanbelio.model.inoutmanage.ProductLogistics;

import java.io.Serializable;
import java.util.Date;

public class ProductLogisticsVO extends ProductLogistics implements Serializable {
	private static final long serialVersionUID = 1L;

	private String carNumber;
	private String driverName;
	private Date remainingTime;

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public Date getRemainingTime() {
		return remainingTime;
	}

	public void setRemainingTime(Date remainingTime) {
		this.remainingTime = remainingTime;
	}
}

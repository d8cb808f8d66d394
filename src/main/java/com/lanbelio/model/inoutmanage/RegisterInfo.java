package com.lanbelio.model.inoutmanage;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A vehicle entry registration with its batches and fees.
 */
public class RegisterInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private Short state;
	private Short carType;
	private String carNumber;
	private long dealerId;
	private Short transferState;
	private String driverName;
	private String carTypeName;
	private Short isCheck;
	private Short isSampling;
	private BigDecimal deposit;
	private BigDecimal stepFee;
	private BigDecimal loadFee;
	private String auditReason;
	private String dealerName;
	private String driverPhone;
	private Date transportStartTime;
	private Long driverId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}

	public Short getCarType() {
		return carType;
	}

	public void setCarType(Short carType) {
		this.carType = carType;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public long getDealerId() {
		return dealerId;
	}

	public void setDealerId(long dealerId) {
		this.dealerId = dealerId;
	}

	public Short getTransferState() {
		return transferState;
	}

	public void setTransferState(Short transferState) {
		this.transferState = transferState;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getCarTypeName() {
		return carTypeName;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public Short getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(Short isCheck) {
		this.isCheck = isCheck;
	}

	public Short getIsSampling() {
		return isSampling;
	}

	public void setIsSampling(Short isSampling) {
		this.isSampling = isSampling;
	}

	public BigDecimal getDeposit() {
		return deposit;
	}

	public void setDeposit(BigDecimal deposit) {
		this.deposit = deposit;
	}

	public BigDecimal getStepFee() {
		return stepFee;
	}

	public void setStepFee(BigDecimal stepFee) {
		this.stepFee = stepFee;
	}

	public BigDecimal getLoadFee() {
		return loadFee;
	}

	public void setLoadFee(BigDecimal loadFee) {
		this.loadFee = loadFee;
	}

	public String getAuditReason() {
		return auditReason;
	}

	public void setAuditReason(String auditReason) {
		this.auditReason = auditReason;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getDriverPhone() {
		return driverPhone;
	}

	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}

	public Date getTransportStartTime() {
		return transportStartTime;
	}

	public void setTransportStartTime(Date transportStartTime) {
		this.transportStartTime = transportStartTime;
	}

	public Long getDriverId() {
		return driverId;
	}

	public void setDriverId(Long driverId) {
		this.driverId = driverId;
	}
}

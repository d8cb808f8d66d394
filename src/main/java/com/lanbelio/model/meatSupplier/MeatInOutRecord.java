package com.lanbelio.model.meatSupplier;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A meat vehicle's entry and exit with its weights.
 */
public class MeatInOutRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private Date inTime;
	private Date outTime;
	private BigDecimal inWeight;
	private BigDecimal outWeight;
	private BigDecimal netWeight;
	private BigDecimal pledge;
	private BigDecimal serviceCharge;
	private String memo;
	private Short state;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getInTime() {
		return inTime;
	}

	public void setInTime(Date inTime) {
		this.inTime = inTime;
	}

	public Date getOutTime() {
		return outTime;
	}

	public void setOutTime(Date outTime) {
		this.outTime = outTime;
	}

	public BigDecimal getInWeight() {
		return inWeight;
	}

	public void setInWeight(BigDecimal inWeight) {
		this.inWeight = inWeight;
	}

	public BigDecimal getOutWeight() {
		return outWeight;
	}

	public void setOutWeight(BigDecimal outWeight) {
		this.outWeight = outWeight;
	}

	public BigDecimal getNetWeight() {
		return netWeight;
	}

	public void setNetWeight(BigDecimal netWeight) {
		this.netWeight = netWeight;
	}

	public BigDecimal getPledge() {
		return pledge;
	}

	public void setPledge(BigDecimal pledge) {
		this.pledge = pledge;
	}

	public BigDecimal getServiceCharge() {
		return serviceCharge;
	}

	public void setServiceCharge(BigDecimal serviceCharge) {
		this.serviceCharge = serviceCharge;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}
}

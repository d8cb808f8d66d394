package com.lanbelio.model.supplierOrderManage;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class SupplierProductWeightAuditInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private BigDecimal deviation;
	private BigDecimal deviationWeight;
	private Date orderDate;
	private BigDecimal otherCost;
	private BigDecimal service;
	private BigDecimal serviceAmount;
	private Short state;
	private BigDecimal totalIn;
	private BigDecimal totalWeight;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public BigDecimal getDeviation() {
		return deviation;
	}

	public void setDeviation(BigDecimal deviation) {
		this.deviation = deviation;
	}

	public BigDecimal getDeviationWeight() {
		return deviationWeight;
	}

	public void setDeviationWeight(BigDecimal deviationWeight) {
		this.deviationWeight = deviationWeight;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public BigDecimal getOtherCost() {
		return otherCost;
	}

	public void setOtherCost(BigDecimal otherCost) {
		this.otherCost = otherCost;
	}

	public BigDecimal getService() {
		return service;
	}

	public void setService(BigDecimal service) {
		this.service = service;
	}

	public BigDecimal getServiceAmount() {
		return serviceAmount;
	}

	public void setServiceAmount(BigDecimal serviceAmount) {
		this.serviceAmount = serviceAmount;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}

	public BigDecimal getTotalIn() {
		return totalIn;
	}

	public void setTotalIn(BigDecimal totalIn) {
		this.totalIn = totalIn;
	}

	public BigDecimal getTotalWeight() {
		return totalWeight;
	}

	public void setTotalWeight(BigDecimal totalWeight) {
		this.totalWeight = totalWeight;
	}
}

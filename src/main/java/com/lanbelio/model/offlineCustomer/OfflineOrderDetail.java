package com.lanbelio.model.offlineCustomer;

import java.io.Serializable;
import java.math.BigDecimal;

public class OfflineOrderDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private BigDecimal money;
	private BigDecimal unitPrice;
	private BigDecimal weight;

	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}
}

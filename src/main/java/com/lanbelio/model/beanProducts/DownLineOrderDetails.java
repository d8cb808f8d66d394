package com.lanbelio.model.beanProducts;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One product line of an offline (rice and bean) order.
 */
public class DownLineOrderDetails implements Serializable {
	private static final long serialVersionUID = 1L;
	private BigDecimal buyWeight;
	private BigDecimal money;
	private BigDecimal totalWeight;
	private BigDecimal unitWeight;
	private BigDecimal price;
	private Long specifictionId;

	public BigDecimal getBuyWeight() {
		return buyWeight;
	}

	public void setBuyWeight(BigDecimal buyWeight) {
		this.buyWeight = buyWeight;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public BigDecimal getTotalWeight() {
		return totalWeight;
	}

	public void setTotalWeight(BigDecimal totalWeight) {
		this.totalWeight = totalWeight;
	}

	public BigDecimal getUnitWeight() {
		return unitWeight;
	}

	public void setUnitWeight(BigDecimal unitWeight) {
		this.unitWeight = unitWeight;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public Long getSpecifictionId() {
		return specifictionId;
	}

	public void setSpecifictionId(Long specifictionId) {
		this.specifictionId = specifictionId;
	}
}

package com.lanbelio.modelVO.meatSupplier;

import com.lanbelio.model.meatSupplier.OnlineOrderDetails;

import java.io.Serializable;
import java.math.BigDecimal;

public class OnlineOrderDetailsVo extends OnlineOrderDetails implements Serializable {
	private static final long serialVersionUID = 1L;

	private String batchCode;
	private BigDecimal money;
	private BigDecimal price;
	private String productName;
	private BigDecimal weight;

	public String getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}
}

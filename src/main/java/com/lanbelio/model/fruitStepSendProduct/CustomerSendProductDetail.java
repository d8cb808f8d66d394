package com.lanbelio.model.fruitStepSendProduct;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One product line of a fruit shipment.
 */
public class CustomerSendProductDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private BigDecimal weight;
	private BigDecimal money;
	private String typeName;
	private Long productType;
	private Long productId;
	private String productName;
	private String batchCode;

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Long getProductType() {
		return productType;
	}

	public void setProductType(Long productType) {
		this.productType = productType;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
	}
}

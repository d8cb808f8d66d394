package com.lanbelio.model.grain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One product line of a grain sale.
 */
public class GrainOutOrderDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private String productName;
	private BigDecimal weight;
	private BigDecimal money;
	private Long productId;
	private String typeName;
	private Long productType;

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

	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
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
}

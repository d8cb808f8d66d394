package com.lanbelio.modelVO.beanProducts;

import com.lanbelio.model.beanProducts.DownlineProductFormat;

import java.io.Serializable;
import java.math.BigDecimal;

public class DownlineProductFormatVO extends DownlineProductFormat implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long dealerId;
	private BigDecimal inventory;
	private String name;
	private String productName;
	private String productPhoto;
	private String productTypeName;
	private BigDecimal weight;

	public Long getDealerId() {
		return dealerId;
	}

	public void setDealerId(Long dealerId) {
		this.dealerId = dealerId;
	}

	public BigDecimal getInventory() {
		return inventory;
	}

	public void setInventory(BigDecimal inventory) {
		this.inventory = inventory;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductPhoto() {
		return productPhoto;
	}

	public void setProductPhoto(String productPhoto) {
		this.productPhoto = productPhoto;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}
}

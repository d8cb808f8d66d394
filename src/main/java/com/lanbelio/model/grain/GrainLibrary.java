package com.lanbelio.model.grain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Grain and oil stock of one product.
 */
public class GrainLibrary implements Serializable {
	private static final long serialVersionUID = 1L;
	private String productName;
	private BigDecimal weight;
	private String typeName;
	private Long productId;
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

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public Long getProductType() {
		return productType;
	}

	public void setProductType(Long productType) {
		this.productType = productType;
	}
}

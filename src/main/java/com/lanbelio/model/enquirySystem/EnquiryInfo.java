package com.lanbelio.model.enquirySystem;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One price a collector sends for a product.
 */
public class EnquiryInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long productId;
	private BigDecimal productPrice;
	private Integer state;
	private Integer deleted;
	private String warnInfo;

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public BigDecimal getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(BigDecimal productPrice) {
		this.productPrice = productPrice;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getDeleted() {
		return deleted;
	}

	public void setDeleted(Integer deleted) {
		this.deleted = deleted;
	}

	public String getWarnInfo() {
		return warnInfo;
	}

	public void setWarnInfo(String warnInfo) {
		this.warnInfo = warnInfo;
	}
}

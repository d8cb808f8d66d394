package com.lanbelio.model.enquirySystem;

import java.io.Serializable;

/**
 * A product whose price is collected.
 */
public class EnquiryProductInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String productName;
	private String memo;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}

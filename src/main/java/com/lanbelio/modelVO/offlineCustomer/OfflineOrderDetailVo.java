package com.lanbelio.modelVO.offlineCustomer;

import com.lanbelio.model.offlineCustomer.OfflineOrderDetail;

import java.io.Serializable;

public class OfflineOrderDetailVo extends OfflineOrderDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private String productName;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}

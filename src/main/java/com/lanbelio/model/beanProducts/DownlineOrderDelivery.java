package com.lanbelio.model.beanProducts;

import java.io.Serializable;

/**
 * Delivery of offline orders, tied to a dealer.
 */
public class DownlineOrderDelivery implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long dealerId;

	public Long getDealerId() {
		return dealerId;
	}

	public void setDealerId(Long dealerId) {
		this.dealerId = dealerId;
	}
}

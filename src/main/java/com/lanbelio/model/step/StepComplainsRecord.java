package com.lanbelio.model.step;

import java.io.Serializable;

public class StepComplainsRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long complainsOrderId;
	private String complainsReason;
	private Short orderType;

	public Long getComplainsOrderId() {
		return complainsOrderId;
	}

	public void setComplainsOrderId(Long complainsOrderId) {
		this.complainsOrderId = complainsOrderId;
	}

	public String getComplainsReason() {
		return complainsReason;
	}

	public void setComplainsReason(String complainsReason) {
		this.complainsReason = complainsReason;
	}

	public Short getOrderType() {
		return orderType;
	}

	public void setOrderType(Short orderType) {
		this.orderType = orderType;
	}
}

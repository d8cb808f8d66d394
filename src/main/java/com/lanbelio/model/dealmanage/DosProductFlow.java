package com.lanbelio.model.dealmanage;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Goods sent from a dealer to one of its own stores.
 */
public class DosProductFlow implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long dealerId;
	private Date sendTime;
	private List<DosFlowDetail> dosFlowDetails;
	private String storeName;
	private Long ownStoreId;

	public Long getDealerId() {
		return dealerId;
	}

	public void setDealerId(Long dealerId) {
		this.dealerId = dealerId;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public List<DosFlowDetail> getDosFlowDetails() {
		return dosFlowDetails;
	}

	public void setDosFlowDetails(List<DosFlowDetail> dosFlowDetails) {
		this.dosFlowDetails = dosFlowDetails;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public Long getOwnStoreId() {
		return ownStoreId;
	}

	public void setOwnStoreId(Long ownStoreId) {
		this.ownStoreId = ownStoreId;
	}
}

package com.lanbelio.modelVO.dealerSellOrder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class DealerSellOrderVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private BigDecimal amount;
	private String clientName;
	private String code;
	private Long dealerId;
	private Date expectTime;
	private String memo;
	private String orderDealerName;
	private BigDecimal serviceAmount;
	private Short state;
	private BigDecimal weight;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Long getDealerId() {
		return dealerId;
	}

	public void setDealerId(Long dealerId) {
		this.dealerId = dealerId;
	}

	public Date getExpectTime() {
		return expectTime;
	}

	public void setExpectTime(Date expectTime) {
		this.expectTime = expectTime;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getOrderDealerName() {
		return orderDealerName;
	}

	public void setOrderDealerName(String orderDealerName) {
		this.orderDealerName = orderDealerName;
	}

	public BigDecimal getServiceAmount() {
		return serviceAmount;
	}

	public void setServiceAmount(BigDecimal serviceAmount) {
		this.serviceAmount = serviceAmount;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}
}

package com.lanbelio.modelVO.beanProducts;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class DownlineDiscountDetailVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String dealerName;
	private Long discountId;
	private String discountName;
	private BigDecimal discountValue;
	private Date endTime;
	private BigDecimal fullUser;
	private Date startTime;
	private Short state;
	private Short type;

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public Long getDiscountId() {
		return discountId;
	}

	public void setDiscountId(Long discountId) {
		this.discountId = discountId;
	}

	public String getDiscountName() {
		return discountName;
	}

	public void setDiscountName(String discountName) {
		this.discountName = discountName;
	}

	public BigDecimal getDiscountValue() {
		return discountValue;
	}

	public void setDiscountValue(BigDecimal discountValue) {
		this.discountValue = discountValue;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public BigDecimal getFullUser() {
		return fullUser;
	}

	public void setFullUser(BigDecimal fullUser) {
		this.fullUser = fullUser;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}

	public Short getType() {
		return type;
	}

	public void setType(Short type) {
		this.type = type;
	}
}

package com.lanbelio.model.fruitStepSendProduct;

import java.io.Serializable;
import java.util.Date;

/**
 * A customer's order for a porter to carry fruit.
 */
public class CustomerAuthorization implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private Date wishReceive;
	private String goalAddress;
	private Long stepId;
	private Short state;
	private String customerName;
	private String stepName;
	private Date createDate;
	private String memo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getWishReceive() {
		return wishReceive;
	}

	public void setWishReceive(Date wishReceive) {
		this.wishReceive = wishReceive;
	}

	public String getGoalAddress() {
		return goalAddress;
	}

	public void setGoalAddress(String goalAddress) {
		this.goalAddress = goalAddress;
	}

	public Long getStepId() {
		return stepId;
	}

	public void setStepId(Long stepId) {
		this.stepId = stepId;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getStepName() {
		return stepName;
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}

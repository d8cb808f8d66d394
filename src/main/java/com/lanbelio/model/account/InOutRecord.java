package com.lanbelio.model.account;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One movement of money on a fund account.
 */
public class InOutRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	private Short operationType;
	private BigDecimal amount;
	private Date createTime;

	public Short getOperationType() {
		return operationType;
	}

	public void setOperationType(Short operationType) {
		this.operationType = operationType;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}

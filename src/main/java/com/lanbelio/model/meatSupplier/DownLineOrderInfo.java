package com.lanbelio.model.meatSupplier;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * An offline meat order.
 */
public class DownLineOrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private BigDecimal money;
	private BigDecimal weight;
	private Date createTime;
	private String code;
	private Date payTime;

	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Date getPayTime() {
		return payTime;
	}

	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}
}

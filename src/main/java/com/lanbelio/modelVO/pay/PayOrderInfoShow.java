package com.lanbelio.modelVO.pay;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayOrderInfoShow implements Serializable {
	private static final long serialVersionUID = 1L;

	private String body;
	private BigDecimal realMoney;
	private BigDecimal totalMoney;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public BigDecimal getRealMoney() {
		return realMoney;
	}

	public void setRealMoney(BigDecimal realMoney) {
		this.realMoney = realMoney;
	}

	public BigDecimal getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(BigDecimal totalMoney) {
		this.totalMoney = totalMoney;
	}
}

package com.lanbelio.model.flower;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One product line of a flower purchase.
 */
public class FlowerInOrderDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private BigDecimal money;
	private Integer num;
	private Long productId;
	private String peoductName;
	private List<FlowerInOrderLabel> labels;

	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public String getPeoductName() {
		return peoductName;
	}

	public void setPeoductName(String peoductName) {
		this.peoductName = peoductName;
	}

	public List<FlowerInOrderLabel> getLabels() {
		return labels;
	}

	public void setLabels(List<FlowerInOrderLabel> labels) {
		this.labels = labels;
	}
}

package com.lanbelio.model.dealerSellOrder;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One product line of a dealer's sell order.
 */
public class DealerSellOrderDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer num;
	private BigDecimal amount;
	private BigDecimal weight;
	private String formatName;
	private String productName;
	private Long dealerProductId;
	private Long dealerId;
	private String productPicKey;
	private BigDecimal unitAmount;
	private BigDecimal unitWeight;

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	public String getFormatName() {
		return formatName;
	}

	public void setFormatName(String formatName) {
		this.formatName = formatName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Long getDealerProductId() {
		return dealerProductId;
	}

	public void setDealerProductId(Long dealerProductId) {
		this.dealerProductId = dealerProductId;
	}

	public Long getDealerId() {
		return dealerId;
	}

	public void setDealerId(Long dealerId) {
		this.dealerId = dealerId;
	}

	public String getProductPicKey() {
		return productPicKey;
	}

	public void setProductPicKey(String productPicKey) {
		this.productPicKey = productPicKey;
	}

	public BigDecimal getUnitAmount() {
		return unitAmount;
	}

	public void setUnitAmount(BigDecimal unitAmount) {
		this.unitAmount = unitAmount;
	}

	public BigDecimal getUnitWeight() {
		return unitWeight;
	}

	public void setUnitWeight(BigDecimal unitWeight) {
		this.unitWeight = unitWeight;
	}
}

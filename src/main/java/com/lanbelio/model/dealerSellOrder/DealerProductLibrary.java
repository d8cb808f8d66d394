package com.lanbelio.model.dealerSellOrder;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A product format in a dealer's library.
 */
public class DealerProductLibrary implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private Short state;
	private BigDecimal sellPrice;
	private BigDecimal inventory;
	private Long dealerId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}

	public BigDecimal getSellPrice() {
		return sellPrice;
	}

	public void setSellPrice(BigDecimal sellPrice) {
		this.sellPrice = sellPrice;
	}

	public BigDecimal getInventory() {
		return inventory;
	}

	public void setInventory(BigDecimal inventory) {
		this.inventory = inventory;
	}

	public Long getDealerId() {
		return dealerId;
	}

	public void setDealerId(Long dealerId) {
		this.dealerId = dealerId;
	}
}

/*
 * Plain holder pairing a format name with a BigDecimal maximum-buy amount and a boolean flag. No
 * method compares the amount or sets the flag from it, so callers must keep them consistent.
 */
package com.lanbelio.modelVO.supplierproduct;

import java.math.BigDecimal;

public class OutOfSellMax {
	private String formatName;
	private BigDecimal maxBuy;

	private boolean outOfSellMax;

	public boolean isOutOfSellMax() {
		return outOfSellMax;
	}

	public void setOutOfSellMax(boolean outOfSellMax) {
		this.outOfSellMax = outOfSellMax;
	}

	public String getFormatName() {
		return formatName;
	}

	public void setFormatName(String formatName) {
		this.formatName = formatName;
	}

	public BigDecimal getMaxBuy() {
		return maxBuy;
	}

	public void setMaxBuy(BigDecimal maxBuy) {
		this.maxBuy = maxBuy;
	}
}

package com.lanbelio.model.enquirySystem;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The price change rate above which an enquiry warns.
 */
public class EnquiryPriceWarnConfig implements Serializable {
	private static final long serialVersionUID = 1L;
	private BigDecimal rate;

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}
}

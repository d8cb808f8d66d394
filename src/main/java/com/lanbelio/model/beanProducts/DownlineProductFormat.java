package com.lanbelio.model.beanProducts;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A product format (specification) a dealer sells offline.
 */
public class DownlineProductFormat implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private Short state;
	private BigDecimal price;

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

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}
}

package com.lanbelio.model.productLable;

import java.io.Serializable;

public class ProductLable implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String description;
	private Short lableType;
	private Short state;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Short getLableType() {
		return lableType;
	}

	public void setLableType(Short lableType) {
		this.lableType = lableType;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}
}

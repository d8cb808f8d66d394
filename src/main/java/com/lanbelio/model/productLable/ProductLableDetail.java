package com.lanbelio.model.productLable;

import java.io.Serializable;

public class ProductLableDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String descrption;
	private String label;
	private Long labelId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescrption() {
		return descrption;
	}

	public void setDescrption(String descrption) {
		this.descrption = descrption;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Long getLabelId() {
		return labelId;
	}

	public void setLabelId(Long labelId) {
		this.labelId = labelId;
	}
}

package com.lanbelio.model.flower;

import java.io.Serializable;

/**
 * A label of a flower in stock.
 */
public class FlowerLibraryDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private String labelName;
	private String typeName;

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}

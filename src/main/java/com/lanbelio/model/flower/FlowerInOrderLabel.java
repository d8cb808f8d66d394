package com.lanbelio.model.flower;

import java.io.Serializable;

/**
 * A label chosen for a purchased flower.
 */
public class FlowerInOrderLabel implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long labelDetailId;
	private String labelName;
	private String typeName;

	public Long getLabelDetailId() {
		return labelDetailId;
	}

	public void setLabelDetailId(Long labelDetailId) {
		this.labelDetailId = labelDetailId;
	}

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

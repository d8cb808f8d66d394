package com.lanbelio.model.safety;

import java.io.Serializable;
import java.math.BigDecimal;

public class SafetyRiskDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private Short choose;
	private BigDecimal rank;
	private Long valueId;

	public Short getChoose() {
		return choose;
	}

	public void setChoose(Short choose) {
		this.choose = choose;
	}

	public BigDecimal getRank() {
		return rank;
	}

	public void setRank(BigDecimal rank) {
		this.rank = rank;
	}

	public Long getValueId() {
		return valueId;
	}

	public void setValueId(Long valueId) {
		this.valueId = valueId;
	}
}

package com.lanbelio.model.safety;

import java.io.Serializable;
import java.math.BigDecimal;

public class SafetyRiskValue implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String descript;
	private BigDecimal rank;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public BigDecimal getRank() {
		return rank;
	}

	public void setRank(BigDecimal rank) {
		this.rank = rank;
	}
}

package com.lanbelio.modelVO.deal;

import java.io.Serializable;

public class DealMoneyForDay implements Serializable {
	private static final long serialVersionUID = 1L;

	private Float expenditure;
	private Float income;

	public Float getExpenditure() {
		return expenditure;
	}

	public void setExpenditure(Float expenditure) {
		this.expenditure = expenditure;
	}

	public Float getIncome() {
		return income;
	}

	public void setIncome(Float income) {
		this.income = income;
	}
}

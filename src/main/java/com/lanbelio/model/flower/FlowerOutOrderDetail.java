package com.lanbelio.model.flower;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One product line of a flower sale.
 */
public class FlowerOutOrderDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long libraryId;
	private BigDecimal money;
	private Integer num;
	private String productName;

	public Long getLibraryId() {
		return libraryId;
	}

	public void setLibraryId(Long libraryId) {
		this.libraryId = libraryId;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}

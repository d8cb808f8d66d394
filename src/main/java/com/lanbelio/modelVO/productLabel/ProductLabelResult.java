/*
 * Adds to an inherited label record the list of its detail rows, with a plain getter and setter
 * and no logic.
 */
package com.lanbelio.modelVO.productLabel;

import com.lanbelio.model.productLable.ProductLable;
import com.lanbelio.model.productLable.ProductLableDetail;

import java.util.List;

/**
 * 生产溯源码查询场景VO
 */
public class ProductLabelResult extends ProductLable {
	/**
	 * Stays null until it is set.
	 */
	private List<ProductLableDetail> lableDetails;

	public List<ProductLableDetail> getLableDetails() {
		return lableDetails;
	}

	public void setLableDetails(List<ProductLableDetail> lableDetails) {
		this.lableDetails = lableDetails;
	}
}

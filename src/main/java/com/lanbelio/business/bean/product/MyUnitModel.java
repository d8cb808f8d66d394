/*
 * Pairs a list of ProductUnit records with the state inherited from PageInfo.
 */
package com.lanbelio.business.bean.product;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.productmanage.ProductUnit;

import java.util.List;

public class MyUnitModel extends PageInfo{
	
	/**
	 * Null until setList is called.
	 */
	private List<ProductUnit> list;

	public List<ProductUnit> getList() {
		return list;
	}

	public void setList(List<ProductUnit> list) {
		this.list = list;
	}

}

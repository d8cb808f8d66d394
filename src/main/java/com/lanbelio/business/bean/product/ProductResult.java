package com.lanbelio.business.bean.product;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.productmanage.ProductType;

import java.util.List;

public class ProductResult extends PageInfo {

	private List<ProductType> list;

	public List<ProductType> getList() {
		return list;
	}

	public void setList(List<ProductType> list) {
		this.list = list;
	}

}

/*
 * Carries a list of ProductLibraryInfo records plus the fields inherited from PageInfo.
 */
package com.lanbelio.business.bean.product;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.productLibrary.ProductLibraryInfo;

import java.util.List;

public class ProductLibraryModel extends PageInfo {
	
	private List<ProductLibraryInfo> list;

	public List<ProductLibraryInfo> getList() {
		return list;
	}

	/**
	 * Stores the reference as is; a null argument is kept.
	 */
	public void setList(List<ProductLibraryInfo> list) {
		this.list = list;
	}

}

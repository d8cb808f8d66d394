/*
 * Carries a list of ProductBatch records with the fields inherited from PageInfo;
 * ProductBatchesModel holds the same element type.
 */
package com.lanbelio.business.bean.product;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.productmanage.ProductBatch;

import java.util.List;

public class HistoryProductAddressModel extends PageInfo {
	
	private List<ProductBatch> list;

	public List<ProductBatch> getList() {
		return list;
	}

	public void setList(List<ProductBatch> list) {
		this.list = list;
	}

}

/*
 * Adds a list of SupplierBatch records to PageInfo. The stored list is shared with the caller, and
 * null is allowed.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.supplierproduct.SupplierBatch;

import java.util.List;

public class SuplierProductListResult extends PageInfo {
	
	private List<SupplierBatch> list;
	

	public List<SupplierBatch> getList() {
		return list;
	}

	public void setList(List<SupplierBatch> list) {
		this.list = list;
	}
	  
}

/*
 * Extends PageInfo with a list of SupplierOrderInfo entries. The accessors store and return one
 * reference, with no copying or checks.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.supplierproduct.SupplierOrderInfo;

import java.util.List;

public class SupplierOrderModel extends PageInfo {

	private List<SupplierOrderInfo> list;

	public List<SupplierOrderInfo> getList() {
		return list;
	}

	public void setList(List<SupplierOrderInfo> list) {
		this.list = list;
	}
}

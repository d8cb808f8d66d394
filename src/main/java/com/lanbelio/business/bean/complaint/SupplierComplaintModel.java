/*
 * Adds one page of SupplierComplain records to what PageInfo holds; the list stays null until
 * setList runs.
 */
package com.lanbelio.business.bean.complaint;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.supplierproduct.SupplierComplain;

import java.util.List;

public class SupplierComplaintModel extends PageInfo{
	private List<SupplierComplain> list;

	public List<SupplierComplain> getList() {
		return list;
	}

	public void setList(List<SupplierComplain> list) {
		this.list = list;
	}
}

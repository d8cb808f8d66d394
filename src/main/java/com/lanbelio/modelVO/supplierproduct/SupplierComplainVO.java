/*
 * Bundles one SupplierComplain record with a list of SystemFile entries. Both stay null until set,
 * and the setter keeps the caller's list reference rather than copying it.
 */
package com.lanbelio.modelVO.supplierproduct;

import com.lanbelio.model.supplierproduct.SupplierComplain;
import com.lanbelio.model.system.SystemFile;

import java.util.List;

public class SupplierComplainVO {

	private SupplierComplain info;
	private List<SystemFile> list;
	public SupplierComplain getInfo() {
		return info;
	}
	public void setInfo(SupplierComplain info) {
		this.info = info;
	}
	public List<SystemFile> getList() {
		return list;
	}
	public void setList(List<SystemFile> list) {
		this.list = list;
	}
	
}

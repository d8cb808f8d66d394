/*
 * Extends PageInfo with one list of SupplierProductWeightAuditVo entries; the setter stores the
 * passed list reference, and the getter returns that same reference without copying it.
 */
package com.lanbelio.business.bean.supplierOrderAudit;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.supplierOrderManage.SupplierProductWeightAuditVo;

import java.util.List;

public class SupplierProductWeightAuditVoModel extends PageInfo {

	private List<SupplierProductWeightAuditVo> list;

	public List<SupplierProductWeightAuditVo> getList() {
		return list;
	}

	public void setList(List<SupplierProductWeightAuditVo> list) {
		this.list = list;
	}

}

/*
 * Adds an audit name to SupplierProductChange; the name is stored as given, stays null until set,
 * and is never derived from the inherited data.
 */
package com.lanbelio.modelVO.supplierproduct;

import com.lanbelio.model.supplierproduct.SupplierProductChange;

public class SupplierProductChangeVo extends SupplierProductChange {
	private String auditName;

	public String getAuditName() {
		return auditName;
	}

	public void setAuditName(String auditName) {
		this.auditName = auditName;
	}

}

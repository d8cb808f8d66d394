/*
 * Extends SupplierProduct with its list of SupplierProductFormat entries, so a product and its
 * formats serialize together. The list is kept by reference and is null until set, so readers must
 * handle null as well as an empty list.
 */
package com.lanbelio.modelVO.supplierproduct;

import com.lanbelio.model.supplierproduct.SupplierProduct;
import com.lanbelio.model.supplierproduct.SupplierProductFormat;

import java.io.Serializable;
import java.util.List;

public class SupplierProductVO extends SupplierProduct implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<SupplierProductFormat> supplierProductFormats;

	public List<SupplierProductFormat> getSupplierProductFormats() {
		return supplierProductFormats;
	}

	public void setSupplierProductFormats(
			List<SupplierProductFormat> supplierProductFormats) {
		this.supplierProductFormats = supplierProductFormats;
	}

}

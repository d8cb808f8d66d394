package com.lanbelio.model.supplierproduct;

import java.io.Serializable;

public class SupplierProductChange implements Serializable {
	private static final long serialVersionUID = 1L;
}

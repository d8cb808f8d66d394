package com.lanbelio.model.supplierChargeConfig;

import java.io.Serializable;
import java.math.BigDecimal;

public class SupplierChargeConfigNew implements Serializable {
	private static final long serialVersionUID = 1L;

	private BigDecimal chargeDad;

	public BigDecimal getChargeDad() {
		return chargeDad;
	}

	public void setChargeDad(BigDecimal chargeDad) {
		this.chargeDad = chargeDad;
	}
}

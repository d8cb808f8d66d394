/*
 * Describes one product specification entry: the specification and unit it refers to by id, and
 * the expected quantity under that specification.
 */
package com.lanbelio.modelVO.inoutmanage;

import java.io.Serializable;
import java.math.BigDecimal;

public class AddProductFormatVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long specfication;//规格id

    /**
     * Kept as BigDecimal so fractional quantities are held exactly, without binary floating-point
     * rounding.
     */
    private BigDecimal productPreAmount;//规格下的 预期量

    private Long unitID;//单位id;

    public Long getSpecfication() {
        return specfication;
    }

    public void setSpecfication(Long specfication) {
        this.specfication = specfication;
    }

    public BigDecimal getProductPreAmount() {
        return productPreAmount;
    }

    public void setProductPreAmount(BigDecimal productPreAmount) {
        this.productPreAmount = productPreAmount;
    }

    public Long getUnitID() {
        return unitID;
    }

    public void setUnitID(Long unitID) {
        this.unitID = unitID;
    }
}

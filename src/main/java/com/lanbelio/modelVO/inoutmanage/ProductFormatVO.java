/*
 * Describes one specification line of a batch, identified by batchDetailId. It pairs the expected
 * quantity with the actual one, and adds a QR code picture and the unit name. Unlike
 * AddProductFormatVO, which refers to the specification and unit by id, this class carries their
 * names.
 */
package com.lanbelio.modelVO.inoutmanage;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductFormatVO implements Serializable{

    private static final long serialVersionUID = 1L;

    private Long batchDetailId;
    private String formatName;
    /**
     * Expected and actual amounts are separate BigDecimals; either may be null, and nothing here
     * compares them.
     */
    private BigDecimal productPreAmount;
    private BigDecimal realAmount;
    private String qrPic;
    private String unitName;

    public String getFormatName() {
        return formatName;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public BigDecimal getProductPreAmount() {
        return productPreAmount;
    }

    public void setProductPreAmount(BigDecimal productPreAmount) {
        this.productPreAmount = productPreAmount;
    }

    public BigDecimal getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(BigDecimal realAmount) {
        this.realAmount = realAmount;
    }

    public Long getBatchDetailId() {
        return batchDetailId;
    }

    public void setBatchDetailId(Long batchDetailId) {
        this.batchDetailId = batchDetailId;
    }

    public String getQrPic() {
        return qrPic;
    }

    public void setQrPic(String qrPic) {
        this.qrPic = qrPic;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}

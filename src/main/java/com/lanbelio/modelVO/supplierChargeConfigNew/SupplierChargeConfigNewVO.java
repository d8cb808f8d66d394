/*
 * Extends SupplierChargeConfigNew with names for display (supplier, supplier type, product type,
 * product, format, creator and updater) and with its own spfFormatId, chargeDad, maxSale and
 * chargeMethod values. The name fields are plain strings set by the caller. chargeDad overrides
 * the parent's accessors, so reads and writes through this type use the field declared here.
 */
package com.lanbelio.modelVO.supplierChargeConfigNew;

import com.lanbelio.model.supplierChargeConfig.SupplierChargeConfigNew;

import java.math.BigDecimal;

public class SupplierChargeConfigNewVO extends SupplierChargeConfigNew{

    //供应商名称
    private String supplierName;

    /**
     * These accessors appear before the spfFormatId field, and Java resolves the field wherever it
     * is declared in the class.
     */
    public Long getSpfFormatId() {
        return spfFormatId;
    }

    public void setSpfFormatId(Long spfFormatId) {
        this.spfFormatId = spfFormatId;
    }

    //商品类型名称
    private String productTypeName;

    //商品名称
    private String productName;

    //规格
    private String productFormatName;

    //创建人名称
    private String createPersonName;

    //更新人名称
    private String updatePersonName;

    /**
     * Independent of productFormatName, so setting one never changes the other.
     */
    private Long spfFormatId;

    /**
     * Backs the overridden getChargeDad and setChargeDad. Because both are overridden, a value set
     * through this type is read back from this field, whatever the parent's own versions do.
     */
    private BigDecimal chargeDad;

    /**
     * Stored unchecked, so null, zero and negative values are all kept as given. The scale is kept
     * too, so 5 and 5.00 differ under equals but match under compareTo.
     */
    private BigDecimal maxSale;

    /**
     * Free text, with nothing here limiting it to a fixed set of values.
     */
    private String chargeMethod;

    //供应商类型名称
    private String supplierTypeName;

    public BigDecimal getMaxSale() {
        return maxSale;
    }

    public void setMaxSale(BigDecimal maxSale) {
        this.maxSale = maxSale;
    }

    public String getChargeMethod() {
        return chargeMethod;
    }

    public void setChargeMethod(String chargeMethod) {
        this.chargeMethod = chargeMethod;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductFormatName() {
        return productFormatName;
    }

    public void setProductFormatName(String productFormatName) {
        this.productFormatName = productFormatName;
    }

    public String getCreatePersonName() {
        return createPersonName;
    }

    public void setCreatePersonName(String createPersonName) {
        this.createPersonName = createPersonName;
    }

    public String getUpdatePersonName() {
        return updatePersonName;
    }

    public void setUpdatePersonName(String updatePersonName) {
        this.updatePersonName = updatePersonName;
    }

    @Override
    public BigDecimal getChargeDad() {
        return chargeDad;
    }

    @Override
    public void setChargeDad(BigDecimal chargeDad) {
        this.chargeDad = chargeDad;
    }

    public String getSupplierTypeName() {
        return supplierTypeName;
    }

    public void setSupplierTypeName(String supplierTypeName) {
        this.supplierTypeName = supplierTypeName;
    }
}

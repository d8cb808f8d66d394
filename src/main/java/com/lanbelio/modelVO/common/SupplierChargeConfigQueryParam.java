/*
 * Holds the optional filters for a supplier charge configuration search: a format ID, product,
 * format and supplier name keys, and a supplier type ID. Each is stored as given, with null
 * meaning unset.
 */
package com.lanbelio.modelVO.common;

import java.io.Serializable;

public class SupplierChargeConfigQueryParam extends QueryParam implements Serializable {
    /**
     * Fixed at 1, so adding fields leaves the serialization ID unchanged.
     */
    private static final long serialVersionUID = 1L;

    // 货品ID
    private Long formatId;

    // 品种kEY
    private String productNameKey;

    /**
     * A string key kept apart from the numeric formatId; setting one does not set the other.
     */
    private String formatNameKey;

    private Long supplierTypeId;

    private String supplierNameKey;
    
    
    public Long getFormatId() {
        return formatId;
    }

    public void setFormatId(Long formatId) {
        this.formatId = formatId;
    }

    public String getProductNameKey() {
        return productNameKey;
    }

    public void setProductNameKey(String productNameKey) {
        this.productNameKey = productNameKey;
    }

    public String getFormatNameKey() {
        return formatNameKey;
    }

    public void setFormatNameKey(String formatNameKey) {
        this.formatNameKey = formatNameKey;
    }

    public Long getSupplierTypeId() {
        return supplierTypeId;
    }

    public void setSupplierTypeId(Long supplierTypeId) {
        this.supplierTypeId = supplierTypeId;
    }

    public String getSupplierNameKey() {
        return supplierNameKey;
    }

    public void setSupplierNameKey(String supplierNameKey) {
        this.supplierNameKey = supplierNameKey;
    }
}

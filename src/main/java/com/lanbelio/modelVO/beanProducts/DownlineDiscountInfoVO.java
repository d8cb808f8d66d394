/*
 * Extends a downline discount record with a discount ID and the belonger and issuer names, each
 * held as given.
 */
package com.lanbelio.modelVO.beanProducts;

import com.lanbelio.model.beanProducts.DownlineDiscountInfo;

import java.io.Serializable;

/**
 * It is Serializable without its own serialVersionUID, so the JVM computes one from the class
 * shape, and any change to the fields alters it.
 */
public class DownlineDiscountInfoVO extends DownlineDiscountInfo implements Serializable {

    private Long discountId;

    private String belongerName;

    private String issuerName;

    public Long getDiscountId() {
        return discountId;
    }

    public void setDiscountId(Long discountId) {
        this.discountId = discountId;
    }

    public String getBelongerName() {
        return belongerName;
    }

    public void setBelongerName(String belongerName) {
        this.belongerName = belongerName;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }
}

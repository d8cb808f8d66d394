/*
 * Extends a water bill with a store code, scale and meter code, a rule type and its name, a charge
 * amount, and the dealer and store names. Each accessor simply reads or writes its own field, and
 * no value is computed from another or from WaterBill.
 */
package com.lanbelio.modelVO.propertyManage;

import com.lanbelio.model.propertyManage.WaterBill;

import java.io.Serializable;
import java.math.BigDecimal;

public class WaterBillVO extends WaterBill implements Serializable {
    /**
     * The first six fields have no access modifier, so classes in this package, such as
     * WaterBillParam, can use them directly.
     */
    String storeCode;
    String scale;
    String meterCode;
    /**
     * This value may be null as a boxed Short, and unboxing null throws NullPointerException.
     */
    Short ruleType;
    String ruleTypeName;
    /**
     * Use compareTo when comparing amounts, because BigDecimal.equals also checks scale, so 1.0
     * and 1.00 are not equal.
     */
    BigDecimal chargeAmount;
    private String dealerName;
    private String storName;

    public String getStorName() {
        return storName;
    }

    public void setStorName(String storName) {
        this.storName = storName;
    }


    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getMeterCode() {
        return meterCode;
    }

    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }

    public Short getRuleType() {
        return ruleType;
    }

    public void setRuleType(Short ruleType) {
        this.ruleType = ruleType;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }


    public String getRuleTypeName() {
        return ruleTypeName;
    }

    public void setRuleTypeName(String ruleTypeName) {
        this.ruleTypeName = ruleTypeName;
    }

    public BigDecimal getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(BigDecimal chargeAmount) {
        this.chargeAmount = chargeAmount;
    }
}

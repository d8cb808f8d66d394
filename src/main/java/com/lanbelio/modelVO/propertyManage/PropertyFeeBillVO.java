/*
 * Extends a property fee bill with a store code, a rule type and its name, a charge amount, a
 * readable fee state name, and the dealer and store names. Each accessor only reads or writes its
 * own field, and none of them derives values.
 */
package com.lanbelio.modelVO.propertyManage;

import com.lanbelio.model.propertyManage.PropertyFeeBill;

import java.io.Serializable;
import java.math.BigDecimal;

public class PropertyFeeBillVO extends PropertyFeeBill implements Serializable {
    String storeCode;
    /**
     * The field names start with a capital letter, but the accessors are named getRuleTypeName and
     * getFeeStateName, so tools that go by accessors see lower-case property names, while tools
     * that read fields directly see these names.
     */
    String RuleTypeName;
    Short ruleType;
    BigDecimal chargeAmount;
    String FeeStateName;
    private String dealerName;
    private String storName;

    public String getFeeStateName() {
        return FeeStateName;
    }

    /**
     * Java is case-sensitive, so the parameter feeStateName and the field FeeStateName are
     * distinct, and no this prefix is needed.
     */
    public void setFeeStateName(String feeStateName) {
        FeeStateName = feeStateName;
    }

    public String getRuleTypeName() {
        return RuleTypeName;
    }

    public void setRuleTypeName(String ruleTypeName) {
        RuleTypeName = ruleTypeName;
    }

    /**
     * The getter for ruleType sits at the end of the class. This is a boxed Short, so a null value
     * throws if it is unboxed.
     */
    public void setRuleType(Short ruleType) {
        this.ruleType = ruleType;
    }

    public BigDecimal getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(BigDecimal chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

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

    public Short getRuleType() {
        return ruleType;
    }
}

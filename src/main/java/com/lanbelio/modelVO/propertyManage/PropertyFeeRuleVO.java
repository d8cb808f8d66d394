/*
 * Extends a property fee rule with readable names for the rule type, store type, label and area,
 * plus a nested list of rules of the same type, so rules can form a tree. Only plain accessors are
 * added.
 */
package com.lanbelio.modelVO.propertyManage;

import com.lanbelio.model.propertyManage.PropertyFeeRule;

import java.util.List;

public class PropertyFeeRuleVO extends PropertyFeeRule {
    String ruleTypeName;
    String storeTypeName;
    String labelName;
    /**
     * Each child is itself a PropertyFeeRuleVO and may hold its own children, and the list is null
     * unless it is set.
     */
    List<PropertyFeeRuleVO> chargeRuleVOList;
    String areaName;

    public String getRuleTypeName() {
        return ruleTypeName;
    }

    public void setRuleTypeName(String ruleTypeName) {
        this.ruleTypeName = ruleTypeName;
    }

    public String getStoreTypeName() {
        return storeTypeName;
    }

    public void setStoreTypeName(String storeTypeName) {
        this.storeTypeName = storeTypeName;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public List<PropertyFeeRuleVO> getChargeRuleVOList() {
        return chargeRuleVOList;
    }

    public void setChargeRuleVOList(List<PropertyFeeRuleVO> chargeRuleVOList) {
        this.chargeRuleVOList = chargeRuleVOList;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}

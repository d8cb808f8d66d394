/*
 * Extends an electric charge rule with readable names for the rule type, area, store type and
 * label, plus a list of child rules of the same type. Because of that list, rules can be nested
 * into a tree, and each child can carry its own list. Only plain accessors are added.
 */
package com.lanbelio.modelVO.propertyManage;

import com.lanbelio.model.propertyManage.ElectricChargeRule;

import java.util.List;

public class ElectricChargeRuleVO extends ElectricChargeRule {
    String ruleTypeName;
    String areaName;
    String storeTypeName;
    String labelName;
    /**
     * This field is self-typed, so each element can hold further children, and it is null wherever
     * no list was set.
     */
    List<ElectricChargeRuleVO> chargeRuleVOList;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getStoreTypeName() {
        return storeTypeName;
    }

    public void setStoreTypeName(String storeTypeName) {
        this.storeTypeName = storeTypeName;
    }

    public String getRuleTypeName() {
        return ruleTypeName;
    }

    public void setRuleTypeName(String ruleTypeName) {
        this.ruleTypeName = ruleTypeName;
    }

    public List<ElectricChargeRuleVO> getChargeRuleVOList() {
        return chargeRuleVOList;
    }

    public void setChargeRuleVOList(List<ElectricChargeRuleVO> chargeRuleVOList) {
        this.chargeRuleVOList = chargeRuleVOList;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}

/*
 * Extends a water charge rule with readable names for the rule type, area, label and store type,
 * plus a list of child rules of the same type, so rules can be nested into a tree. It has only
 * plain getters and setters.
 */
package com.lanbelio.modelVO.propertyManage;

import com.lanbelio.model.propertyManage.WaterChargeRule;

import java.util.List;

public class WaterChargeRuleVO extends WaterChargeRule {
    String ruleTypeName;
    String areaName;
    String labelName;
    String storeTypeName;
    /**
     * This list is self-typed, so each child can hold its own list, and it stays null wherever no
     * list was set.
     */
    List<WaterChargeRuleVO> chargeRuleVOList;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getRuleTypeName() {
        return ruleTypeName;
    }

    public void setRuleTypeName(String ruleTypeName) {
        this.ruleTypeName = ruleTypeName;
    }

    public List<WaterChargeRuleVO> getChargeRuleVOList() {
        return chargeRuleVOList;
    }

    public void setChargeRuleVOList(List<WaterChargeRuleVO> chargeRuleVOList) {
        this.chargeRuleVOList = chargeRuleVOList;
    }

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
}

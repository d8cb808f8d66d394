/*
 * Adds a readable handling state name to the inherited repair record. It is a plain field, and
 * nothing derives its value here.
 */
package com.lanbelio.modelVO.propertyManage;

import com.lanbelio.model.propertyManage.PropertyRepairInfo;

import java.io.Serializable;

public class PropertyRepairInfoVO extends PropertyRepairInfo implements Serializable {
    String dealStateName;

    public String getDealStateName() {
        return dealStateName;
    }

    public void setDealStateName(String dealStateName) {
        this.dealStateName = dealStateName;
    }
}

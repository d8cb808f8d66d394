/*
 * Adds one field, hamalName, to every field inherited from HamalContractInfo, for callers that
 * need the name alongside the contract.
 */
package com.lanbelio.modelVO.hamalManage;

import com.lanbelio.model.hamalManage.HamalContractInfo;

public class HamalContractInfoVO extends HamalContractInfo {

    private String hamalName;

    public String getHamalName() {
        return hamalName;
    }

    public void setHamalName(String hamalName) {
        this.hamalName = hamalName;
    }
}

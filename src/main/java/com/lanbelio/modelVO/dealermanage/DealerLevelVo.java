/*
 * Adds a dealer license name to the dealer level entity, kept in its own field with plain
 * accessors.
 */
package com.lanbelio.modelVO.dealermanage;

import com.lanbelio.model.dealerManage.DealerLevel;

public class DealerLevelVo extends DealerLevel {
    private String dealerLicenseName;

    public String getDealerLicenseName() {
        return dealerLicenseName;
    }

    public void setDealerLicenseName(String dealerLicenseName) {
        this.dealerLicenseName = dealerLicenseName;
    }
}

/*
 * Adds a store code to the inherited water meter record.
 */
package com.lanbelio.modelVO.propertyManage;

import com.lanbelio.model.propertyManage.WaterMeterInfo;

public class WaterMeterInfoVO extends WaterMeterInfo {
    /**
     * This field is package-private, so classes in this package can access it directly.
     */
    String storeCode;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}

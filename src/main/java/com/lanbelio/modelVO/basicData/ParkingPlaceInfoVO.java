/*
 * Adds the parking lot's name and code to a parking place record; the setters store the given
 * strings unchanged, null included.
 */
package com.lanbelio.modelVO.basicData;

import com.lanbelio.model.basicData.ParkingPlaceInfo;

public class ParkingPlaceInfoVO extends ParkingPlaceInfo {
    /**
     * 停车场名称
     */
    private String parkLotName;

    /**
     * 停车场标识
     */
    private String parkingLotCode;

    public String getParkLotName() {
        return parkLotName;
    }

    public void setParkLotName(String parkLotName) {
        this.parkLotName = parkLotName;
    }

    public String getParkingLotCode() {
        return parkingLotCode;
    }

    public void setParkingLotCode(String parkingLotCode) {
        this.parkingLotCode = parkingLotCode;
    }
}

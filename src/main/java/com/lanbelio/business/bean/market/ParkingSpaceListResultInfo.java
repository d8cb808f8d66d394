/*
 * Carries a list of ParkingPlaceInfoVO records alongside the fields inherited from PageInfo.
 */
package com.lanbelio.business.bean.market;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.basicData.ParkingPlaceInfoVO;

import java.util.List;

/**
 * @描述 停车地点分类
 */
public class ParkingSpaceListResultInfo extends PageInfo {


    /**
     * Private and null by default; only setList assigns it.
     */
    private List<ParkingPlaceInfoVO> list;

    public List<ParkingPlaceInfoVO> getList() {
        return list;
    }

    public void setList(List<ParkingPlaceInfoVO> list) {
        this.list = list;
    }
}

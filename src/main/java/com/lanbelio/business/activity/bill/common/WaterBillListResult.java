/*
 * Adds a typed list of water bills to the shared PageInfo paging fields, as the result of one
 * water-bill list page.
 */
package com.lanbelio.business.activity.bill.common;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.propertyManage.WaterBillVO;

import java.util.List;

public class WaterBillListResult extends PageInfo {

    private List<WaterBillVO> list;

    public List<WaterBillVO> getList() {
        return list;
    }

    public void setList(List<WaterBillVO> list) {
        this.list = list;
    }
}

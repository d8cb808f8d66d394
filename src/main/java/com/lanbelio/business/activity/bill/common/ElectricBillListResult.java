/*
 * Adds a typed list of electricity bills to the shared PageInfo paging fields, as the result of
 * one electricity-bill list page.
 */
package com.lanbelio.business.activity.bill.common;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.propertyManage.ElectricBillVO;

import java.util.List;

public class ElectricBillListResult extends PageInfo {

    private List<ElectricBillVO> list;

    public List<ElectricBillVO> getList() {
        return list;
    }

    public void setList(List<ElectricBillVO> list) {
        this.list = list;
    }
}

/*
 * Adds a typed list of property-fee bills to the shared PageInfo paging fields, as the result of
 * one property-fee bill list page.
 */
package com.lanbelio.business.activity.bill.common;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.propertyManage.PropertyFeeBillVO;

import java.util.List;

public class ProBillListResult extends PageInfo {

    private List<PropertyFeeBillVO> list;

    public List<PropertyFeeBillVO> getList() {
        return list;
    }

    public void setList(List<PropertyFeeBillVO> list) {
        this.list = list;
    }
}

/*
 * Adds a list of OnlineOrderInfoVO records to PageInfo. It has the same shape as
 * MeatOnlineOrdersListResult, and its list is shared rather than copied.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.meatSupplier.OnlineOrderInfoVO;

import java.util.List;

/**
 * @描述 : 肉类线上订单实体Vo
 */
public class MeatOnlineOrderModel extends PageInfo {
    private List<OnlineOrderInfoVO> list;

    public List<OnlineOrderInfoVO> getList() {
        return list;
    }

    public void setList(List<OnlineOrderInfoVO> list) {
        this.list = list;
    }
}

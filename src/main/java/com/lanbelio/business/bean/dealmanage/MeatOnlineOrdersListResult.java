/*
 * Extends PageInfo with a list of OnlineOrderInfoVO records, with the same fields and accessors as
 * MeatOnlineOrderModel. The list is null until setList is called.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.meatSupplier.OnlineOrderInfoVO;

import java.util.List;

/**
 * @描述 : 返回肉类线上订单列表实体类
 */
public class MeatOnlineOrdersListResult extends PageInfo {
    private List<OnlineOrderInfoVO> list;

    public List<OnlineOrderInfoVO> getList() {
        return list;
    }

    public void setList(List<OnlineOrderInfoVO> list) {
        this.list = list;
    }
}

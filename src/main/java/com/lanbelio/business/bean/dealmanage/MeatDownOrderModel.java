/*
 * Extends PageInfo with a list of DownLineOrderInfoVo records. The stored list is shared with the
 * caller, so later changes to it show here.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.meatSupplier.DownLineOrderInfoVo;

import java.util.List;

/**
 * @描述 : 肉类线下订单返回集合封装
 */
public class MeatDownOrderModel extends PageInfo {
    private List<DownLineOrderInfoVo> list;

    public List<DownLineOrderInfoVo> getList() {
        return list;
    }

    public void setList(List<DownLineOrderInfoVo> list) {
        this.list = list;
    }
}

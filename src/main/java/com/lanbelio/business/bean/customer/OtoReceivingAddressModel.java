/*
 * Extends PageInfo with a list of OtoReceivingAddressVo entries. getList returns exactly what
 * setList last stored, or null before that.
 */
package com.lanbelio.business.bean.customer;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.beanProducts.OtoReceivingAddressVo;

import java.util.List;

/**
 * 生鲜配送收货地址
 */
public class OtoReceivingAddressModel extends PageInfo {
    private List<OtoReceivingAddressVo> list;

    public List<OtoReceivingAddressVo> getList() {
        return list;
    }

    public void setList(List<OtoReceivingAddressVo> list) {
        this.list = list;
    }
}

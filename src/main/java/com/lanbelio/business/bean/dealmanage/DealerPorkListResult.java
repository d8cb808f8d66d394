/*
 * Extends PageInfo with a list of SalerProductStore records. The getter returns the same list the
 * setter stored, or null if never set.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.dealerProduct.SalerProductStore;

import java.util.List;

/**
 * @描述 : 返回经销商肉类信息
 */
public class DealerPorkListResult extends PageInfo {
    private List<SalerProductStore> list;

    public List<SalerProductStore> getList() {
        return list;
    }

    public void setList(List<SalerProductStore> list) {
        this.list = list;
    }
}

/*
 * Holds a list of FarmerInfo records on top of the fields inherited from PageInfo.
 */
package com.lanbelio.business.bean.product;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.productmanage.FarmerInfo;

import java.util.List;

/**
 * @描述 收购信息列表数据
 */
public class FarmerListResult extends PageInfo {

    /**
     * Private and null by default; only setList changes it.
     */
    private List<FarmerInfo> list;

    public List<FarmerInfo> getList() {
        return list;
    }

    public void setList(List<FarmerInfo> list) {
        this.list = list;
    }
}

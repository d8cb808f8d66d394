/*
 * Pairs a list of WarehouseNumber records with the fields inherited from PageInfo.
 */
package com.lanbelio.business.bean.market;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.basicData.WarehouseNumber;

import java.util.List;

/**
 * @描述 库房编号查询信息封装类
 */
public class WarehouseNumResultInfo extends PageInfo {

    private List<WarehouseNumber> list;

    public List<WarehouseNumber> getList() {
        return list;
    }

    /**
     * Stores the reference as given; a later call overwrites it entirely.
     */
    public void setList(List<WarehouseNumber> list) {
        this.list = list;
    }
}

/*
 * Pairs a list of WarehouseArea records with the state inherited from PageInfo.
 */
package com.lanbelio.business.bean.market;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.basicData.WarehouseArea;

import java.util.List;

/**
 * @描述 库房楼号查询信息封装类
 */
public class WarehouseAreaResultInfo extends PageInfo {

    private List<WarehouseArea> list;

    public List<WarehouseArea> getList() {
        return list;
    }

    /**
     * Keeps the passed list object itself, so the caller and this holder share it.
     */
    public void setList(List<WarehouseArea> list) {
        this.list = list;
    }
}

/*
 * Holds a list of WarehouseArea records with the fields inherited from PageInfo; its fields match
 * WarehouseAreaResultInfo exactly.
 */
package com.lanbelio.business.bean.market;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.basicData.WarehouseArea;

import java.util.List;

/**
 * @描述 库房信息查询结果封装类
 */
public class WarehouseListResultInfo extends PageInfo {

    /**
     * Null until set; getList returns whatever reference setList last stored.
     */
    private List<WarehouseArea> list;

    public List<WarehouseArea> getList() {
        return list;
    }

    public void setList(List<WarehouseArea> list) {
        this.list = list;
    }
}

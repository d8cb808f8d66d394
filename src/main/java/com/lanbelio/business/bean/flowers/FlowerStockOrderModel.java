/*
 * Pairs a list of FlowerLibrary records with the state that PageInfo supplies.
 */
package com.lanbelio.business.bean.flowers;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.flower.FlowerLibrary;

import java.util.List;

/**
 * @类名称：FlowerStockOrderModel
 */
public class FlowerStockOrderModel extends PageInfo {
    private List<FlowerLibrary> list;

    public List<FlowerLibrary> getList() {
        return list;
    }

    /**
     * Keeps the given reference; passing null makes getList return null.
     */
    public void setList(List<FlowerLibrary> list) {
        this.list = list;
    }
}

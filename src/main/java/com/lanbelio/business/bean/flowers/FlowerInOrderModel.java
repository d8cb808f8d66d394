/*
 * Carries a list of FlowerInOrder records alongside the fields inherited from PageInfo.
 */
package com.lanbelio.business.bean.flowers;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.flower.FlowerInOrder;

import java.util.List;

/**
 * @类名称：FlowerInOrderModel
 */
public class FlowerInOrderModel extends PageInfo {
    private List<FlowerInOrder> list;

    public List<FlowerInOrder> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getList.
     */
    public void setList(List<FlowerInOrder> list) {
        this.list = list;
    }
}

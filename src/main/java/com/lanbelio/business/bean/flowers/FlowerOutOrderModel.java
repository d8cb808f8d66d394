/*
 * Holds a list of FlowerOutOrder records next to the fields inherited from PageInfo.
 */
package com.lanbelio.business.bean.flowers;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.flower.FlowerOutOrder;

import java.util.List;

/**
 * @类名称：FlowerOutOrderModel
 */
public class FlowerOutOrderModel extends PageInfo {
    /**
     * Package-private, so classes in the same package can read or assign it without the accessors.
     */
    List<FlowerOutOrder> list;

    public List<FlowerOutOrder> getList() {
        return list;
    }

    public void setList(List<FlowerOutOrder> list) {
        this.list = list;
    }

}

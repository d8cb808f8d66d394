/*
 * Adds a list of GrainInOrder records to the fields inherited from PageInfo.
 */
package com.lanbelio.business.bean.grainOil;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.grain.GrainInOrder;

import java.util.List;

/**
 * @类名称：GrainInOrderModel
 */
public class GrainInOrderModel extends PageInfo {

    private List<GrainInOrder> list;

    public List<GrainInOrder> getList() {
        return list;
    }

    /**
     * Stores the reference given, so the same list object is later returned by getList.
     */
    public void setList(List<GrainInOrder> list) {
        this.list = list;
    }

}

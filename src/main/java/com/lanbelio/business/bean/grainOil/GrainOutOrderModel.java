/*
 * Holds a list of GrainOutOrder records together with the state inherited from PageInfo.
 */
package com.lanbelio.business.bean.grainOil;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.grain.GrainOutOrder;

import java.util.List;

/**
 * @类名称：GrainOutOrderModel
 */
public class GrainOutOrderModel extends PageInfo {

    /**
     * Starts as null and changes only through setList, since it is private.
     */
    private List<GrainOutOrder> list;

    public List<GrainOutOrder> getList() {
        return list;
    }

    public void setList(List<GrainOutOrder> list) {
        this.list = list;
    }

}

/*
 * Wraps a list of FlowerOutOrderDetailResult entries in a Serializable holder. Unlike its sibling
 * models it does not extend PageInfo, so the list is its only instance state.
 */
package com.lanbelio.business.bean.flowers;

import com.lanbelio.modelVO.flower.FlowerOutOrderDetailResult;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 FlowerOutChooseProductModel
 */
public class FlowerOutChooseProductModel  implements Serializable {

    private static final  long serializableID = 1L;

    /**
     * Null until setList runs; getList returns exactly the reference last stored.
     */
    private List<FlowerOutOrderDetailResult> list;

    public List<FlowerOutOrderDetailResult> getList() {
        return list;
    }

    public void setList(List<FlowerOutOrderDetailResult> list) {
        this.list = list;
    }
}

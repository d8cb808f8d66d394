/*
 * Returns one outbound flower order detail along with its list of product label details, so a
 * caller gets the detail and its labels in one object. Both values are held as given, without
 * copying.
 */
package com.lanbelio.modelVO.flower;

import com.lanbelio.model.flower.FlowerOutOrderDetail;
import com.lanbelio.model.productLable.ProductLableDetail;

import java.io.Serializable;
import java.util.List;

public class FlowerOutOrderDetailResult implements Serializable {
    public static final Long serializableID = 1L;

    private FlowerOutOrderDetail outOrderDetail;

    public FlowerOutOrderDetail getOutOrderDetail() {
        return outOrderDetail;
    }

    public void setOutOrderDetail(FlowerOutOrderDetail outOrderDetail) {
        this.outOrderDetail = outOrderDetail;
    }

    private List<ProductLableDetail> lableDetailList;

    public List<ProductLableDetail> getLableDetailList() {
        return lableDetailList;
    }

    public void setLableDetailList(List<ProductLableDetail> lableDetailList) {
        this.lableDetailList = lableDetailList;
    }
}

/*
 * Bundles one inbound flower order detail with the labels that belong to it, forming one entry of
 * the detail list in the inbound order input. Both fields start null and are set through plain
 * setters.
 */
package com.lanbelio.modelVO.flower;

import com.lanbelio.model.flower.FlowerInOrderDetail;
import com.lanbelio.model.flower.FlowerInOrderLabel;

import java.io.Serializable;
import java.util.List;

public class FlowerInOrderDetailInput implements Serializable {
    public static final Long serializableID = 1L;

    private FlowerInOrderDetail orderDetail;

    public FlowerInOrderDetail getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(FlowerInOrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    private List<FlowerInOrderLabel> flowerInOrderLabels;

    public List<FlowerInOrderLabel> getFlowerInOrderLabels() {
        return flowerInOrderLabels;
    }

    public void setFlowerInOrderLabels(List<FlowerInOrderLabel> flowerInOrderLabels) {
        this.flowerInOrderLabels = flowerInOrderLabels;
    }
}

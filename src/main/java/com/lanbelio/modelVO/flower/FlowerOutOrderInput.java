/*
 * Carries an outbound flower order with its plain detail list. Unlike the inbound input, the
 * details here are the entity type itself and are not paired with labels.
 */
package com.lanbelio.modelVO.flower;

import com.lanbelio.model.flower.FlowerOutOrder;
import com.lanbelio.model.flower.FlowerOutOrderDetail;

import java.io.Serializable;
import java.util.List;

public class FlowerOutOrderInput implements Serializable {
    public static final Long serializableID = 1L;

    private FlowerOutOrder outOrder;

    public FlowerOutOrder getOutOrder() {
        return outOrder;
    }

    public void setOutOrder(FlowerOutOrder outOrder) {
        this.outOrder = outOrder;
    }

    private List<FlowerOutOrderDetail> details;

    public List<FlowerOutOrderDetail> getDetails() {
        return details;
    }

    public void setDetails(List<FlowerOutOrderDetail> details) {
        this.details = details;
    }
}

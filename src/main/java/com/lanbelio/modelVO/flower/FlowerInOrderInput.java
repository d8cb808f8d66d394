/*
 * Carries an inbound flower order together with its detail inputs, each of which pairs a detail
 * with its labels, so order, details and labels arrive as one nested object.
 */
package com.lanbelio.modelVO.flower;

import com.lanbelio.model.flower.FlowerInOrder;

import java.io.Serializable;
import java.util.List;

public class FlowerInOrderInput implements Serializable {
    public static final Long serializableID = 1L;

    private FlowerInOrder order;

    public FlowerInOrder getOrder() {
        return order;
    }

    public void setOrder(FlowerInOrder order) {
        this.order = order;
    }

    private List<FlowerInOrderDetailInput> detailInputs;

    public List<FlowerInOrderDetailInput> getDetailInputs() {
        return detailInputs;
    }

    public void setDetailInputs(List<FlowerInOrderDetailInput> detailInputs) {
        this.detailInputs = detailInputs;
    }
}

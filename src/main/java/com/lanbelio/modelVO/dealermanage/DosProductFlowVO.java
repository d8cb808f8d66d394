/*
 * Pairs one DOS shipment flow header with its list of flow detail lines, so both travel as a
 * single serializable object. Unlike the deal record VO, it holds the header in a field rather
 * than extending it.
 */
package com.lanbelio.modelVO.dealermanage;

import com.lanbelio.model.dealmanage.DosFlowDetail;
import com.lanbelio.model.dealmanage.DosProductFlow;

import java.io.Serializable;
import java.util.List;

/**
 * DOS出货流向单
 */
public class DosProductFlowVO implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * dos出货单
     */
    private DosProductFlow dosProductFlow ;
    /**
     * dos出货单明细
     */
    private List<DosFlowDetail>  dosFlowDetails;

    public DosProductFlow getDosProductFlow() {
        return dosProductFlow;
    }

    public void setDosProductFlow(DosProductFlow dosProductFlow) {
        this.dosProductFlow = dosProductFlow;
    }

    public List<DosFlowDetail> getDosFlowDetails() {
        return dosFlowDetails;
    }

    public void setDosFlowDetails(List<DosFlowDetail> dosFlowDetails) {
        this.dosFlowDetails = dosFlowDetails;
    }
}

/*
 * Extends the deal record with its list of detail lines, so one object carries a deal header and
 * all of its details together.
 */
package com.lanbelio.modelVO.deal;

import com.lanbelio.model.dealmanage.DealRecord;
import com.lanbelio.model.dealmanage.DealRecordDetail;

import java.util.List;

/**
 * 成交记录单
 */
public class DealRecordVO extends DealRecord {

    /**
     * 成交订单明细
     */
    private List<DealRecordDetail> dealRecordDetails;

    public List<DealRecordDetail> getDealRecordDetails() {
        return dealRecordDetails;
    }

    public void setDealRecordDetails(List<DealRecordDetail> dealRecordDetails) {
        this.dealRecordDetails = dealRecordDetails;
    }
}

/*
 * Extends a sell-order detail with display fields for the product name and a memo, the dealer and
 * third-party user ids, an expected time, and a nested list of details of this same type. That
 * nested list lets one detail carry child details as a tree. The accessors only store and return
 * values, with no copying or validation.
 */
package com.lanbelio.modelVO.dealerSellOrder;

import com.lanbelio.model.dealerSellOrder.DealerSellOrderDetail;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DealerSellOrderDetailVO extends DealerSellOrderDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * These fields are public, so callers can read or write them directly as well as through the
     * accessors.
     */
    public String orderProductName;
    public String detailMemo;
    public String getOrderProductName() {
        return orderProductName;
    }
    public void setOrderProductName(String orderProductName) {
        this.orderProductName = orderProductName;
    }
    public String getDetailMemo() {
        return detailMemo;
    }
    public void setDetailMemo(String detailMemo) {
        this.detailMemo = detailMemo;
    }


    private List<DealerSellOrderDetailVO> DealerSellOrderDetailVOList;
    public List<DealerSellOrderDetailVO> getDealerSellOrderDetailVOList() {
        return DealerSellOrderDetailVOList;
    }

    /**
     * The field name starts with a capital letter and differs from the parameter only in case, so
     * the assignment needs no this prefix.
     */
    public void setDealerSellOrderDetailVOList(List<DealerSellOrderDetailVO> dealerSellOrderDetailVOList) {
        DealerSellOrderDetailVOList = dealerSellOrderDetailVOList;
    }

    private Long thirdUserId;
    public Long getThirdUserId() {
        return thirdUserId;
    }

    public void setThirdUserId(Long thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    private Long dealerId;

    public Long getDealerId() {
        return dealerId;
    }

    public void setDealerId(Long dealerId) {
        this.dealerId = dealerId;
    }

    public Date expectTime;
    public Date getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(Date expectTime) {
        this.expectTime = expectTime;
    }
}

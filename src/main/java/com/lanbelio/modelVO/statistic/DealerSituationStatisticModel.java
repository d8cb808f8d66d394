/*
 * Holds one dealer's operating count for one period, keyed by dealer id, as data only.
 */
package com.lanbelio.modelVO.statistic;

import java.util.Date;

/**
 * 经销商运营情况
 */
public class DealerSituationStatisticModel {
    private Long dealerId; // 经销商id

    private Integer situationAmount;    // 运营数量

    /**
     * A full java.util.Date rather than a year number, so it also carries day and time. The value
     * is kept as set, with no rounding to the start of the year.
     */
    private Date year;  // 年份

    public Long getDealerId() {
        return dealerId;
    }

    public void setDealerId(Long dealerId) {
        this.dealerId = dealerId;
    }

    public Integer getSituationAmount() {
        return situationAmount;
    }

    public void setSituationAmount(Integer situationAmount) {
        this.situationAmount = situationAmount;
    }

    public Date getYear() {
        return year;
    }

    public void setYear(Date year) {
        this.year = year;
    }
}

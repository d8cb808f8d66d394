/*
 * Pairs a list of TransactionArea records with the state inherited from PageInfo.
 */
package com.lanbelio.business.bean.market;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.basicData.TransactionArea;

import java.util.List;

/**
 * @描述 摊贩交易区分类列表
 */
public class DealAreaListResultInfo extends PageInfo{

    private List<TransactionArea> list;

    public List<TransactionArea> getList() {
        return list;
    }

    /**
     * Replaces the held list reference; no copy or null check is made.
     */
    public void setList(List<TransactionArea> list) {
        this.list = list;
    }
}

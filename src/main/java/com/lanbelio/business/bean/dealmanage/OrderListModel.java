/*
 * Pairs PageInfo with a list of DealRecordVO entries. The accessors pass the list reference
 * straight through, and null is allowed.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.deal.DealRecordVO;

import java.util.List;

/**
 * 成交记录实体类
 */
public class OrderListModel extends PageInfo {
    private List<DealRecordVO> list;

    public List<DealRecordVO> getList() {
        return list;
    }

    public void setList(List<DealRecordVO> list) {
        this.list = list;
    }
}

/*
 * Adds a list of OfflineOrderVo records to PageInfo. Whatever list setList receives, including
 * null, is exactly what getList returns.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.offlineCustomer.OfflineOrderVo;

import java.util.List;

/**
 * @描述 : 二维码产品成交记录
 */
public class QrDealRecordModel extends PageInfo {
    private List<OfflineOrderVo> list;

    public List<OfflineOrderVo> getList() {
        return list;
    }

    public void setList(List<OfflineOrderVo> list) {
        this.list = list;
    }
}

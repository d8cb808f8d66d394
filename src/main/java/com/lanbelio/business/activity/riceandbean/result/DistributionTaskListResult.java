/*
 * Carries one page of order-delivery task items in a list, added to the fields inherited from
 * PageInfo.
 */
package com.lanbelio.business.activity.riceandbean.result;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.beanProducts.DownlineOrderDeliveryVO;

import java.util.List;

public class DistributionTaskListResult extends PageInfo {
    private List<DownlineOrderDeliveryVO> list;

    public List<DownlineOrderDeliveryVO> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference; no copy is made.
     */
    public void setList(List<DownlineOrderDeliveryVO> list) {
        this.list = list;
    }
}

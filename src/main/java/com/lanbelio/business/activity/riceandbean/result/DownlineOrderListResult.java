/*
 * Wraps a page of downline order-management items as a list, on top of the inherited PageInfo
 * fields.
 */
package com.lanbelio.business.activity.riceandbean.result;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.beanProducts.DownlineOrderManageVO;

import java.util.List;

public class DownlineOrderListResult extends PageInfo {

    private List<DownlineOrderManageVO> list;

    public List<DownlineOrderManageVO> getList() {
        return list;
    }

    /**
     * Stores the passed list directly, so later changes to it show here.
     */
    public void setList(List<DownlineOrderManageVO> list) {
        this.list = list;
    }
}

/*
 * Holds a page of product-info items in a list, extending PageInfo with that list.
 */
package com.lanbelio.business.activity.riceandbean.result;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.beanProducts.DownlineProductInfoVO;

import java.util.List;

public class GoodsListResult extends PageInfo {
    private List<DownlineProductInfoVO> list;

    public List<DownlineProductInfoVO> getList() {
        return list;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setList(List<DownlineProductInfoVO> list) {
        this.list = list;
    }
}

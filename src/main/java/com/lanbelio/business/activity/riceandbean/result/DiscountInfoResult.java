/*
 * Holds one page of discount-info items as a list, alongside whatever it inherits from PageInfo.
 */
package com.lanbelio.business.activity.riceandbean.result;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.beanProducts.DownlineDiscountInfoVO;

import java.util.List;

public class DiscountInfoResult extends PageInfo {
    private List<DownlineDiscountInfoVO> list;

    public List<DownlineDiscountInfoVO> getList() {
        return list;
    }

    /**
     * Stores the given reference as is, with no copy.
     */
    public void setList(List<DownlineDiscountInfoVO> list) {
        this.list = list;
    }
}

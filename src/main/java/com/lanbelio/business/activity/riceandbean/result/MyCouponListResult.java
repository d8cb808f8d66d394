/*
 * Holds a page of discount-detail items as a list, added to what PageInfo already carries.
 */
package com.lanbelio.business.activity.riceandbean.result;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.beanProducts.DownlineDiscountDetailVO;

import java.util.List;

public class MyCouponListResult extends PageInfo {
    private List<DownlineDiscountDetailVO> list;

    public List<DownlineDiscountDetailVO> getList() {
        return list;
    }

    /**
     * Stores the reference as given; a null list stays null.
     */
    public void setList(List<DownlineDiscountDetailVO> list) {
        this.list = list;
    }
}

/*
 * Holds a list of StoreInfoVO records together with the fields inherited from PageInfo.
 */
package com.lanbelio.business.bean.market;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.basicData.StoreInfoVO;

import java.util.List;

/**
 * @描述 商铺分类列表
 */
public class ShopsListResultInfo extends PageInfo {

    /**
     * Package-private, so same-package code may bypass getList and setList.
     */
    List<StoreInfoVO> list;

    public List<StoreInfoVO> getList() {
        return list;
    }

    public void setList(List<StoreInfoVO> list) {
        this.list = list;
    }
}

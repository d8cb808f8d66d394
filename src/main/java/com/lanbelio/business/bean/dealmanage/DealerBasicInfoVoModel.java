/*
 * Adds a list of DealerBasicInfoVO records to PageInfo. setList shares the caller's list instead
 * of copying it, and null is accepted.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.dealermanage.DealerBasicInfoVO;

import java.util.List;

/**
 * 经销商基本信息
 */
public class DealerBasicInfoVoModel extends PageInfo {

    private List<DealerBasicInfoVO> list;

    public List<DealerBasicInfoVO> getList() {
        return list;
    }

    public void setList(List<DealerBasicInfoVO> list) {
        this.list = list;
    }
}

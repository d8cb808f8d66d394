/*
 * Adds a list of EnquiryProductInfoVo records to whatever state it inherits from PageInfo.
 */
package com.lanbelio.business.bean.enquirySystem;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.enquirySystem.enquiryProductInfo.EnquiryProductInfoVo;

import java.util.List;

/**
 * @描述 EnquiryProductInfoModel
 */
public class EnquiryProductInfoModel extends PageInfo {
    /**
     * Stays null until setList is called, and no copy is made either way.
     */
    private List<EnquiryProductInfoVo> list;

    public List<EnquiryProductInfoVo> getList() {
        return list;
    }

    public void setList(List<EnquiryProductInfoVo> list) {
        this.list = list;
    }
}

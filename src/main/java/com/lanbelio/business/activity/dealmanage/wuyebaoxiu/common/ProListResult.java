/*
 * A page of property repair records: the paging fields inherited from PageInfo plus the records
 * themselves in list.
 */
package com.lanbelio.business.activity.dealmanage.wuyebaoxiu.common;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.propertyManage.PropertyRepairInfoVO;

import java.util.List;

/**
 * 类描述：列表传输实体类
 */
public class ProListResult extends PageInfo {
    private List<PropertyRepairInfoVO> list;

    public List<PropertyRepairInfoVO> getList() {
        return list;
    }

    public void setList(List<PropertyRepairInfoVO> list) {
        this.list = list;
    }
}

/*
 * Extends PageInfo with a list of MeatInOutRecordVO entries. getList returns whatever setList
 * stored, including null, without copying.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.meatSupplier.MeatInOutRecordVO;

import java.util.List;

/**
 * @描述 : 肉类进出信息实体Vo
 */
public class MeatInOutRecordVOResult extends PageInfo {
    private List<MeatInOutRecordVO> list;

    public List<MeatInOutRecordVO> getList() {
        return list;
    }

    public void setList(List<MeatInOutRecordVO> list) {
        this.list = list;
    }
}

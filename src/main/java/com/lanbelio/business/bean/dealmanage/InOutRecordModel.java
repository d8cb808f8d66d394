/*
 * Extends PageInfo with a list of InOutRecord entries. The setter is declared before the getter,
 * and both pass the same reference through.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.account.InOutRecord;

import java.util.List;

/**
 * @描述 : 经营出入账支出小开销专用实体类
 */
public class InOutRecordModel extends PageInfo{
    private List<InOutRecord> list;

    public void setList(List<InOutRecord> list) {
        this.list = list;
    }

    public List<InOutRecord> getList() {
        return list;
    }
}

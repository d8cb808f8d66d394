/*
 * Bundles one repair record with a list of system file entries, so both travel together as a
 * single serializable object. It has plain accessors only.
 */
package com.lanbelio.modelVO.propertyManage;

import com.lanbelio.model.system.SystemFile;

import java.io.Serializable;
import java.util.List;

public class PropertyRepairInfoAppVO implements Serializable {
 private PropertyRepairInfoVO info; //业主报修信息

    public PropertyRepairInfoVO getInfo() {
        return info;
    }

    public void setInfo(PropertyRepairInfoVO info) {
        this.info = info;
    }

    public List<SystemFile> getList() {
        return list;
    }

    public void setList(List<SystemFile> list) {
        this.list = list;
    }

    /**
     * This field is declared after its accessors, which Java allows, and it is null until set.
     */
    private List<SystemFile> list; //系统文件
}

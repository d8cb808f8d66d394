/*
 * Extends PageInfo with a list of UserRegistrationVO records. The getter hands back the stored
 * reference, which is null until it is set.
 */
package com.lanbelio.business.bean.customer;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.system.UserRegistrationVO;

import java.util.List;

/**
 * @描述 : 客戶注冊返回结果类 (返回列表封装)
 */
public class CustomerRegisterInfoModel extends PageInfo {
    private List<UserRegistrationVO> list;

    public List<UserRegistrationVO> getList() {
        return list;
    }

    public void setList(List<UserRegistrationVO> list) {
        this.list = list;
    }
}

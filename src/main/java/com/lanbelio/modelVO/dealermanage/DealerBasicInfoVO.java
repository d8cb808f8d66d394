package com.lanbelio.modelVO.dealermanage;

import com.lanbelio.model.dealerManage.DealerBasicInfo;

import java.io.Serializable;

public class DealerBasicInfoVO extends DealerBasicInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}

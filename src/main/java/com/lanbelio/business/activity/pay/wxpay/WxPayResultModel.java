/*
 * Extends the shared CommonResult with a typed obj that holds the WxPayResultApp payload of a
 * WeChat pay result.
 */
package com.lanbelio.business.activity.pay.wxpay;

import com.lanbelio.business.bean.common.CommonResult;

/**
 * <p>
 * 详细描述：微信支付后台返回结果实体类
 *
 */
public class WxPayResultModel extends CommonResult{
	
	private WxPayResultApp obj;

	public WxPayResultApp getObj() {
		return obj;
	}

	public void setObj(WxPayResultApp obj) {
		this.obj = obj;
	}

}

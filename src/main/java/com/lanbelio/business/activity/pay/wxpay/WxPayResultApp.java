package com.lanbelio.business.activity.pay.wxpay;

import com.lanbelio.model.wxpay.WxPayApp;

/**
 * 后台微信支付返回的调起支付参数，与WxPayApp相同
 */
public class WxPayResultApp extends WxPayApp {
	private static final long serialVersionUID = 1L;
}

/*
 * Turns the signed payment parameters from the server into a WeChat open SDK PayReq and sends it
 * to the WeChat app. Each call creates a new API object, stores it in the static msgApi in place
 * of the previous one, and registers the reply's appid before sending.
 */
package com.lanbelio.business.activity.pay.wxpay;

import android.content.Context;

import com.lanbelio.model.wxpay.WxPayApp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayUtil {

	private static IWXAPI msgApi;

	// 支付方法
	public static void pay(Context mContext, WxPayApp payInfo) {
		msgApi = WXAPIFactory.createWXAPI(mContext, null);
		msgApi.registerApp(payInfo.getAppid());
		PayReq request = new PayReq();
		request.appId = payInfo.getAppid();// 当前应用appid
		request.partnerId = payInfo.getPartnerid();// 商户号
		request.prepayId = payInfo.getPrepayid();// 预支付交易会话ID
		request.packageValue = payInfo.getPackages();
		request.nonceStr = payInfo.getNoncestr();// 随机字符串
		request.timeStamp = payInfo.getTimestamp();// 时间戳
		request.sign = payInfo.getSign();// 签名
		msgApi.sendReq(request);
	}
}

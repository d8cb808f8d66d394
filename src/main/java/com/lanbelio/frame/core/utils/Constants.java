/*
 * Holds app-wide codes and fixed message texts for gender, payment channel and result, reward or
 * punishment, the SMS code wait of 60 seconds and enquiry states. It also has one helper that
 * reads the device id from the telephony service.
 */
package com.lanbelio.frame.core.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class Constants {
    public static final String WX_APPID = "YOUR_WX_APP_ID";

    public static final int NOTICE = 1;//公告

    public static final int WOMEN = 0;//女性
    public static final int MAN = 1;//男性

    public static final int PAY_ALI = 1;//支付选择支付宝支付
    public static final int PAY_WX = 2;//支付选择微信支付

    public static final int PAY_FOR_TEST = 1;//支付测试

    public static final String REWARF = "1";//奖励
    public static final String PUNISHMENT = "2";//处罚

    /**短信验证码最大等待时间 s*/
    public static final int SMS_VERIFICATIONCODE_TIME = 60;

    /**
     * PAY_RESULT_CANCEL and PAY_RESULT_FAILED are both -2, so a result of -2 alone cannot tell a
     * cancel from a failure.
     */
    public static final int PAY_RESULT_SUCCESS = 1;
    public static final int PAY_RESULT_WAIT_CONFIRM = -1;
    public static final int PAY_RESULT_CANCEL = -2;
    public static final int PAY_RESULT_FAILED = -2;

    public static final String PAY_SUCCESS_STRING = "支付成功";
    public static final String PAY_WAIT_CONFIRM_STRING = "正在支付，请稍后";
    public static final String PAY_CANCEL_STRING = "取消支付";
    public static final String PAY_FAILED_STRING = "支付失败，请稍后重试";
    public static final String GET_PAY_INFO_FAILED = "获取支付信息失败";
    public static final String NO_PERMISSION = "您没有访问权限";

    public static final String WAITING_FOR = "正在研发中，敬请期待";//正在研发中，敬请期待

    public static final int ENQUIRY_INFO_CHOOSE_PRODUCT_BACK = 1;//询价选择后返回
    public static final int ENQUIRY_INFO_STATE_NORMAL = 1;//询价正常
    public static final int ENQUIRY_INFO_STATE_WARN = 2;//询价预警
    public static final int ENQUIRY_INFO_STATE_WARN_TEMP = 3;//价格超出预警比例，待填写预警信息
    public static final int ENQUIRY_INFO_DELETED_NORMAL = 0;//未删除

    /**
     * Reads the device id from the telephony service and maps a null id to an empty string, so a
     * caller gets a non-null value whenever it returns; getDeviceId needs the phone-state
     * permission and throws SecurityException without it, which is not caught here.
     */
    public static String getImei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        DebugLog.i("imei = ", imei);
        return imei == null ? "" : imei;
    }

}

package com.lanbelio.business.bean.common;

/**
 * 服务端返回的公共部分（不含obj）。
 */
public class CommonResult {
    private String msg;

    public String getMsg() {
        return msg;
    }
}

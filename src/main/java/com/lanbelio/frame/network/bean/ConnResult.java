package com.lanbelio.frame.network.bean;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 服务端返回的统一结构：resultCode为0表示成功，msg为提示信息，obj为数据。
 */
public class ConnResult<T> {

    /** 需要拦截（如返回登录页）的失败状态码 */
    private static final Set<Integer> INTERCEPT_FAIL_CODES = new CopyOnWriteArraySet<Integer>();

    private int resultCode;
    private String msg;
    private T obj;

    public static void addInterceptFailCode(int code) {
        INTERCEPT_FAIL_CODES.add(code);
    }

    public boolean isSuccess() {
        return resultCode == 0;
    }

    public boolean isCodeInIntercept() {
        return INTERCEPT_FAIL_CODES.contains(resultCode);
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }
}

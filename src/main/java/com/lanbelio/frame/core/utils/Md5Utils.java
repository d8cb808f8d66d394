package com.lanbelio.frame.core.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具：32位小写十六进制。
 */
public final class Md5Utils {

    private Md5Utils() {
    }

    public static String string2MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 登录密码摘要：MD5(账号 + 密码) */
    public static String md5(String account, String password) {
        return string2MD5(account + password);
    }

    /** 提交到服务端的密码，与md5(账号, 密码)相同 */
    public static String generalPassword(String account, String password) {
        return md5(account, password);
    }
}

package com.lanbelio.frame.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * 本地保存密码时的加解密（PBEWithMD5AndDES，固定口令和盐）。
 */
public final class PasswordUtil {

    private static final char[] PASSWORD = "lanbelio.local".toCharArray();
    private static final byte[] STATIC_SALT = {0x2a, 0x13, 0x5c, 0x71, 0x0e, 0x44, 0x39, 0x68};
    private static final int ITERATIONS = 100;

    private PasswordUtil() {
    }

    public static byte[] getStaticSalt() {
        return STATIC_SALT.clone();
    }

    public static String encrypt(String plainText, byte[] salt) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, salt).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 解密encrypt(text, getStaticSalt())的结果 */
    public static String decrypt(String cipherText) {
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE, STATIC_SALT).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, byte[] salt) throws Exception {
        Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
        cipher.init(mode, SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(PASSWORD)),
                new PBEParameterSpec(salt, ITERATIONS));
        return cipher;
    }
}

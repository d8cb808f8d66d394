/*
 * Static string helpers for views and forms: checks that treat null, empty and the literal text
 * "null" as empty, regex checks for mobile numbers and plain decimals, time formatting, styled
 * text and emoji filtering. Each method works only on its arguments and the clock, so the calls
 * need no order.
 */
package com.lanbelio.frame.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    private static final int ENDINDEX = 10;
    private static final String NULLCONTENT = "null";
    private static final String NOCONTENT = "";
    /**
     * 判断字符串是否不为空
     *
     * @param value
     * @return
     */
    public static boolean isNotNull(String value) {
        // The literal text "null" counts as empty, as does "". Nothing is trimmed, so " " is not
        // empty.
        if (value == null || NOCONTENT.equals(value) || NULLCONTENT.equals(value)) {
            return false;
        }
        return true;
    }

    /**
     * 判断字符串是否为空
     *
     * @param value
     * @return
     */
    public static boolean isNull(String value) {
        if (value == null || NOCONTENT.equals(value) || NULLCONTENT.equals(value)) {
            return true;
        }
        return false;
    }

    /**
     * 拼接字符串，并让前面部分的字体或大小不一样
     * @param all 开头的字符串（加粗）
     * @param less  第二部分，与开头一起按比例缩放
     * @param appened 最后追加的部分
     * @param size 大小比例
     * @return
     */
    public static SpannableStringBuilder getTextWithDifferentSize(String all,String less,String appened,float size) {
        // Example: all "12", less ".5", appened "kg" and size 1.5 give "12.5kg". Here "12" is
        // bold, "12.5" is 1.5 times the size and "kg" is unchanged. Both spans start at 0, so all
        // must come first.
        SpannableStringBuilder style=new SpannableStringBuilder(all);
        style.append(less).append(appened);
        //设置字体为黑体
        style.setSpan(new StyleSpan(Typeface.BOLD),0,all.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字大小
        style.setSpan(new RelativeSizeSpan(size),0,all.length()+less.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    /**
     *  获取现在时间
     *  HH:mm:ss
     * @return String型时间  HH:mm:ss
     */
    public static String getNowTime() {
        // A new formatter is built on each call, so no SimpleDateFormat is shared between threads.
        // The device's default time zone applies.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * 验证手机号格式
     * @param phoneNo
     * @return
     */
    public static boolean isMobileNO(String phoneNo){
        // Accepts exactly 11 digits starting with 13 and any digit, 15 and any digit but 4, or 18
        // and 0 or 5 to 9. "13812345678" matches; "15412345678" does not.
        String pattern = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(phoneNo);
        return m.matches();
    }

    public static String formatTime(String str) {
        if (isNull(str)) {
            return str;
        } else {
            // Keeps the first ten characters, such as the yyyy-MM-dd part of a timestamp. A
            // shorter non-empty string throws StringIndexOutOfBoundsException.
            return str.substring(0,ENDINDEX);
        }
    }

    /**
     * 格式化
     *
     * @param
     */
    public static String formatNowTime() {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(new Date());
    }

    /**
     * 判断是否是数值类型
     *
     * @param
     */
    public static Boolean isNumberString(String numberString) {
        Boolean isNumber = true;
        // Only unsigned digits with an optional fraction pass: "12.5" is true, while "-1", ".5"
        // and "1." are false.
        Pattern pattern = Pattern.compile("^[0-9]+(\\.[0-9]+)?$");
        Matcher m = pattern.matcher(numberString);
        if (!m.matches()){
            isNumber = false;
        }

        return isNumber;
    }

    /**
     * 为一个文本赋值
     *
     * @param textView
     * @param value
     */
    public static void setTextForView(TextView textView, String value) {
        if (textView != null) {
            // Besides null, empty and "null", the values "null天", "nullkg" and "总金额：null元" also
            // blank the view.
            if (value == null || NOCONTENT.equals(value) || NULLCONTENT.equals(value) || (NULLCONTENT + "天").equals(value) || (NULLCONTENT + "kg").equals(value) || ("总金额：" + NULLCONTENT + "元").equals(value)) {
                textView.setText(NOCONTENT);
            } else {
                textView.setText(value);
            }
        }
    }

    /**
     * 将emoji表情替换成*
     *
     * @param source
     * @return 过滤后的字符串
     */
    public static String filterEmoji(String source, String filter) {
        if (source == null || NOCONTENT.equals(source) || NULLCONTENT.equals(source)) {
            return source;
        } else {
            // Matches each character outside the Basic Multilingual Plane, where most emoji lie,
            // and any unpaired surrogate. Each match becomes one copy of filter.
            Pattern emoji = Pattern.compile("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]");
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                source = emojiMatcher.replaceAll(filter);
                return source;
            }
            return source;
        }
    }

    public static String getEncryptedImei() {
        String decode = "";
        return decode;
    }

    /**
     * 判断是否是特殊字符串
     *
     * @param codePoint
     * @return
     */
    public static boolean isEmojiCharacter(char codePoint) {
        // True for any char outside the listed ranges. These are control characters other than
        // NUL, tab, LF and CR, the surrogates 0xD800-0xDFFF, and 0xFFFE and 0xFFFF. Each half of a
        // surrogate pair is therefore true, while 'A' is false.
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }
}

/*
 * Limits an EditText to a decimal amount and parses such text to BigDecimal. setEditPoint's
 * watcher trims extra decimals and fixes leading zeros on every change. StringToDecimal uses
 * StringUtil.isNotNull to turn empty input into null.
 */
package com.lanbelio.frame.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;

public class SetNumberPoint {
    private static final String POINT = ".";
    private static final Integer POINTZERO = 0;
    private static final Integer POINTONE = 1;
    private static final Integer POINTTWO = 2;

    /**
     *
     * @param editText 输入框控件
     * @param scrale   小数点后超过两位时，截取到小数点位置加上该值的长度
     */
    public static void setEditPoint(final EditText editText, final Integer scrale) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(POINT)) {
                    // Counts the digits after the point: "12.345" gives 6 - 1 - 2 = 3, which is
                    // over two, so the text is cut to indexOf(".") + scrale characters. With
                    // scrale 3 the result is "12.34", which then passes this test when setText
                    // fires the watcher again.
                    if (s.length() - POINTONE - s.toString().indexOf(POINT) > POINTTWO)//包含2位小数
                    {
                        s = s.toString().subSequence(POINTZERO, s.toString().indexOf(POINT) + scrale);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                //以0及0数字开头的处理
                if (s.toString().trim().substring(POINTZERO).equals(POINT)) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(POINTTWO);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > POINTONE) {
                    // "05" is reset to "0", while "0.5" is kept.
                    if (!s.toString().substring(POINTONE, POINTTWO).equals(POINT)) {
                        editText.setText(s.subSequence(POINTZERO, POINTONE));
                        editText.setSelection(POINTONE);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 将String转为BigDecimal
     * @param str
     * @return
     */
    public static BigDecimal StringToDecimal(String str) {
        // For text that is not a number, Double.parseDouble throws NumberFormatException.
        BigDecimal decimalNum = null;
        if (StringUtil.isNotNull(str)) {
            decimalNum = BigDecimal.valueOf(Double.parseDouble(str));
        }
        return decimalNum;
    }
}

/*
 * Callback for a two-level choice: confirm passes both indexes, cancel passes nothing.
 */
package com.lanbelio.frame.callback;

public interface SelectListener {
    /**
     * 点击确定
     * */
    void okClick(int position, int subPosition);

    /**
     * 点击取消
     * */
    void cancelClick();
}

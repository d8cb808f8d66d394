/*
 * Callback that hands a confirmed date-time pick back as one string.
 */
package com.lanbelio.frame.callback;

public interface DateTimePickListener {
    public void pickOk(String result);
}

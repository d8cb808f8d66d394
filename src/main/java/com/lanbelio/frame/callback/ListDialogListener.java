/*
 * Callback reporting which row of a list dialog was clicked, by index.
 */
package com.lanbelio.frame.callback;

public interface ListDialogListener {
    void click(int pos);
}

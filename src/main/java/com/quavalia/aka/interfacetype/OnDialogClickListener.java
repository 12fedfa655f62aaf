/*
 * Callback for a dialog's two choices; confirm hands over a content string, and cancel passes
 * nothing.
 */
package com.quavalia.aka.interfacetype;

public interface OnDialogClickListener {
    void onConfirmClick(String content);

    void onCancelClick();
}

/*
 * Three callbacks; the single-click one adds an int no and the strings sn, fn, al and im.
 */
package com.quavalia.aka.interfacetype;

public interface interface_mode_onclick {
    public void OnSingleClick_room(boolean isack, int code, int ch, int no, String sn, String fn, String al, String im);

    public void OnZgbsbClick_room(boolean isack, int code, int ch);

    public void OnDoubleClick_room(boolean isack, int code);
}

/*
 * The signatures are identical to interface_mode_onclick, so one implementing class can serve both
 * with the same three methods.
 */
package com.quavalia.aka.interfacetype;

public interface interface_newmode_onclick {
    public void OnSingleClick_room(boolean isack, int code, int ch, int no, String sn, String fn, String al, String im);
    public void OnZgbsbClick_room(boolean isack, int code, int ch);
    public void OnDoubleClick_room(boolean isack, int code);
}

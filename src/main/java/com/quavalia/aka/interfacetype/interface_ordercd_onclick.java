/*
 * Three callbacks; the single-click one adds no and ppdate strings after isack, code and ch, and
 * the double one passes only isack and code.
 */
package com.quavalia.aka.interfacetype;

public interface interface_ordercd_onclick {
    public void OnSingleClick_room(boolean isack, int code, int ch,
                                   String no, String ppdate);

    public void OnZgbsbClick_room(boolean isack, int code, int ch);

    public void OnDoubleClick_room(boolean isack, int code);
}

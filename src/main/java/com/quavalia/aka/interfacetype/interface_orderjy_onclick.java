/*
 * Three callbacks; a single click passes ydid and ppdate strings, the same two String slots that
 * interface_ordercd_onclick uses.
 */
package com.quavalia.aka.interfacetype;

public interface interface_orderjy_onclick {
    public void OnSingleClick_room(boolean isack, int code, int ch,
                                   String ydid, String ppdate);

    public void OnZgbsbClick_room(boolean isack, int code, int ch);

    public void OnDoubleClick_room(boolean isack, int code);

}

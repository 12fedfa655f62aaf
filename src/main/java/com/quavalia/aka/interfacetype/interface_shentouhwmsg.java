/*
 * Three callbacks; the single click adds id and recommenddto, and both arrive as plain strings.
 */
package com.quavalia.aka.interfacetype;

public interface interface_shentouhwmsg {
    public void OnSingleClick_room(boolean isack, int code, int ch,
                                   String id, String recommenddto);

    public void OnZgbsbClick_room(boolean isack, int code, int ch);

    public void OnDoubleClick_room(boolean isack, int code);
}

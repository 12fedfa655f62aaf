/*
 * The same three signatures as interface_phone_onclick; id and name come only on a single click.
 */
package com.quavalia.aka.interfacetype;

public interface interface_sqhd_onclick {
    public void OnSingleClick_room(boolean isack, int code, int ch,
                                   String id, String name);

    public void OnZgbsbClick_room(boolean isack, int code, int ch);

    public void OnDoubleClick_room(boolean isack, int code);

}

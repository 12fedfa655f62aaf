/*
 * Three callbacks; a single click adds the strings paymentmethodvalue and datevalue after isack,
 * code and ch.
 */
package com.quavalia.aka.interfacetype;

public interface interface_pingjia_onclick {
    public void OnSingleClick_room(boolean isack, int code, int ch,
                                   String paymentmethodvalue, String datevalue);

    public void OnZgbsbClick_room(boolean isack, int code, int ch);

    public void OnDoubleClick_room(boolean isack, int code);
}

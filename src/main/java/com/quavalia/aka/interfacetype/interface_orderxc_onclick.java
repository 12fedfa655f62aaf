/*
 * Three callbacks; the single-click one carries four strings, no, policy_no, address and no_plate,
 * after isack, code and ch.
 */
package com.quavalia.aka.interfacetype;

public interface interface_orderxc_onclick {
    public void OnSingleClick_room(boolean isack, int code, int ch,
                                   String no, String policy_no, String address, String no_plate);

    public void OnZgbsbClick_room(boolean isack, int code, int ch);

    public void OnDoubleClick_room(boolean isack, int code);

}

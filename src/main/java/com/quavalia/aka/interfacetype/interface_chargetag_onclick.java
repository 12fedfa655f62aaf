/*
 * Three callbacks; the single-click one also delivers an int id plus tagid, value, phone and
 * status strings after isack, code and ch.
 */
package com.quavalia.aka.interfacetype;

public interface interface_chargetag_onclick {



	public void OnSingleClick_room(boolean isack, int code, int ch,
                                   int id, String tagid, String value, String phone, String status);

	public void OnZgbsbClick_room(boolean isack, int code, int ch);

	public void OnDoubleClick_room(boolean isack, int code);
}

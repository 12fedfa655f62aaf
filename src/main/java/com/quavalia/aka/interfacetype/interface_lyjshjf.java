/*
 * A room-shaped listener; OnSingleClick_room adds room and sn to isack, code and ch, while the
 * other two add no strings.
 */
package com.quavalia.aka.interfacetype;

public interface interface_lyjshjf {
	public void OnSingleClick_room(boolean isack, int code, int ch,
                                   String room, String sn);
	public void OnZgbsbClick_room(boolean isack, int code, int ch);
	public void OnDoubleClick_room(boolean isack, int code);
}

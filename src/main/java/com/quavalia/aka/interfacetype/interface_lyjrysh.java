/*
 * Three callbacks; the single click delivers sn and open, and the signatures match
 * interface_lyjrdsh exactly, so one class can satisfy both.
 */
package com.quavalia.aka.interfacetype;

public interface interface_lyjrysh {

	public void OnSingleClick_room(boolean isack, int code, int ch,
                                   String sn, String open);
	public void OnZgbsbClick_room(boolean isack, int code, int ch);
	public void OnDoubleClick_room(boolean isack, int code);
}

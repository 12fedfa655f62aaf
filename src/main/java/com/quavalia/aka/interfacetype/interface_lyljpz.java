/*
 * Three callbacks; the single-click one passes the strings no and Mark, with Mark capitalised as
 * written.
 */
package com.quavalia.aka.interfacetype;

public interface interface_lyljpz {
	public void OnSingleClick_room(boolean isack, int code, int ch,
                                   String no, String Mark);
	public void OnZgbsbClick_room(boolean isack, int code, int ch);
	public void OnDoubleClick_room(boolean isack, int code);
}

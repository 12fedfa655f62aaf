/*
 * Three callbacks; the single-click form passes two extra ints, id and multiple, rather than
 * strings.
 */
package com.quavalia.aka.interfacetype;

public interface interface_lyjfyhj {
	public void OnSingleClick_room(boolean isack, int code, int ch,int id,
                                   int multiple);
	public void OnZgbsbClick_room(boolean isack, int code, int ch);
	public void OnDoubleClick_room(boolean isack, int code);
}

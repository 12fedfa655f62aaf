/*
 * Three callbacks; the single-click one adds the strings id_service and no after isack, code and
 * ch.
 */
package com.quavalia.aka.interfacetype;

public interface interface_lyqbzd {
	public void OnSingleClick_room(boolean isack, int code, int ch,
                                   String id_service, String no);
	public void OnZgbsbClick_room(boolean isack, int code, int ch);
	public void OnDoubleClick_room(boolean isack, int code);
}

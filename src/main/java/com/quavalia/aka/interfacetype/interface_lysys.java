/*
 * Three callbacks; the single-click one adds the strings sks_1 and lxfs_1 after isack, code and
 * ch.
 */
package com.quavalia.aka.interfacetype;

public interface interface_lysys {
	public void OnSingleClick_room(boolean isack, int code, int ch,
                                   String sks_1, String lxfs_1);
	public void OnZgbsbClick_room(boolean isack, int code, int ch);
	public void OnDoubleClick_room(boolean isack, int code);
}

/*
 * Three callbacks; the single-click one adds a name and a code_jfzd string, which is separate from
 * the int code passed before it.
 */
package com.quavalia.aka.interfacetype;

public interface interface_lyaddjf {

	public void OnSingleClick_room(boolean isack, int code, int ch,
                                   String name, String code_jfzd );
	public void OnZgbsbClick_room(boolean isack, int code, int ch);
	public void OnDoubleClick_room(boolean isack, int code);
}

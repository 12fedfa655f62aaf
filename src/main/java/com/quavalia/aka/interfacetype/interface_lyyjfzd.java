/*
 * The usual three room callbacks declared in a different order, which makes no difference to
 * implementers.
 */
package com.quavalia.aka.interfacetype;

public interface interface_lyyjfzd {
	public void OnDoubleClick_room(boolean isack, int code);

	public void OnSingleClick_room(boolean isack, int code, int ch,
			String room, String sn);

	public void OnZgbsbClick_room(boolean isack, int code, int ch);

}

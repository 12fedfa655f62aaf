/*
 * One callback, savetoken, that hands over an isack flag and a token string.
 */
package com.quavalia.aka.interfacetype;

public interface interface_chjtoken {
	public void savetoken(boolean isack,String token);
}

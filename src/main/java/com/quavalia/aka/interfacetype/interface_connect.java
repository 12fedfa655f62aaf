/*
 * Five no-argument void callbacks; implementers learn which event happened only from which method
 * is called.
 */
package com.quavalia.aka.interfacetype;

public interface interface_connect {
	public void On_out();
	public void On_connect();
	public void On_connecting();
	public void On_failed();
	public void On_changenet();

}

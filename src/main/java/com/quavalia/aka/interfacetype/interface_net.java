/*
 * Four void callbacks; only On_get_sbbh carries data, a single sbbh string.
 */
package com.quavalia.aka.interfacetype;

public interface interface_net {
public void On_time_out();
public void On_send_ssid();
public void On_send_pass();
public void On_get_sbbh(String sbbh);
}

/*
 * One callback, controlmid, that passes an isack flag and an int code.
 */
package com.quavalia.aka.interfacetype;

public interface interface_newcontrolmid {
    public void controlmid(boolean isack, int code);
}

/*
 * A three-method listener in which only OnSingleClick_room carries row data, adding room, sn,
 * type, version and name strings to isack, code and ch.
 */
package com.quavalia.aka.interfacetype;

public interface interface_adinfo_onclick {
        public void OnSingleClick_room(boolean isack, int code, int ch,
                                       String room, String sn, String type,
                                       String version, String name);
        public void OnZgbsbClick_room(boolean isack, int code, int ch);
        public void OnDoubleClick_room(boolean isack, int code);
}

/*
 * Three callbacks; the single-click one passes five strings, type, id, value, name and birth,
 * after isack, code and ch, while the double one has only isack and code.
 */
package com.quavalia.aka.interfacetype;

public interface interface_ljgm_onclick {
        public void OnSingleClick_room(boolean isack, int code, int ch,
                                       String type, String id, String value,
                                       String name, String birth);
        public void OnZgbsbClick_room(boolean isack, int code, int ch);
        public void OnDoubleClick_room(boolean isack, int code);

}

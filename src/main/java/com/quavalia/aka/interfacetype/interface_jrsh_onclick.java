/*
 * Three callbacks; the single-click one passes sn and open strings after isack, code and ch, while
 * the double one passes no ch.
 */
package com.quavalia.aka.interfacetype;

public interface interface_jrsh_onclick {
        public void OnSingleClick_room(boolean isack, int code, int ch,
                                       String sn, String open);

        public void OnZgbsbClick_room(boolean isack, int code, int ch);

        public void OnDoubleClick_room(boolean isack, int code);

}

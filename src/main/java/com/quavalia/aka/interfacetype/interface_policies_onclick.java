/*
 * Three callbacks whose signatures match interface_sqgg_onclick; id and title arrive only with a
 * single click.
 */
package com.quavalia.aka.interfacetype;

public interface interface_policies_onclick {
        public void OnSingleClick_room(boolean isack, int code, int ch,
                                       String id, String title);

        public void OnZgbsbClick_room(boolean isack, int code, int ch);

        public void OnDoubleClick_room(boolean isack, int code);
}

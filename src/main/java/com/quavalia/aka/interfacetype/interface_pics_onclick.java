/*
 * Three callbacks; a single click adds an id and a synopsisPictureUrl string, and the other two
 * carry no strings.
 */
package com.quavalia.aka.interfacetype;

public interface interface_pics_onclick {
        public void OnSingleClick_room(boolean isack, int code, int ch,
                                       String id, String synopsisPictureUrl);

        public void OnZgbsbClick_room(boolean isack, int code, int ch);

        public void OnDoubleClick_room(boolean isack, int code);
}

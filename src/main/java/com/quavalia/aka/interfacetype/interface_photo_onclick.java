/*
 * Three callbacks; the single-click one adds the strings id and PhotoType after isack, code and
 * ch.
 */
package com.quavalia.aka.interfacetype;

public interface interface_photo_onclick {
    public void OnSingleClick_room(boolean isack, int code, int ch,
                                   String id, String PhotoType);

    public void OnZgbsbClick_room(boolean isack, int code, int ch);

    public void OnDoubleClick_room(boolean isack, int code);

}

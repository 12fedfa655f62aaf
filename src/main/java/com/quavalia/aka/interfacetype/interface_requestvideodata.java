/*
 * One callback that takes only an isack boolean, with no code argument.
 */
package com.quavalia.aka.interfacetype;

public interface interface_requestvideodata {
    public void OnClick_RequestVideodata(boolean isack);
}

/*
 * Callback used when video data is requested, passing a single OPEN_CONN flag.
 */
package com.quavalia.aka.yun;

public interface interface_requestvideodata {
    public void OnClick_RequestVideodata(final boolean OPEN_CONN);
}

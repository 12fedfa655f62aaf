/*
 * Receives audio data as a byte buffer together with the count of bytes it holds.
 */
package com.quavalia.aka.yun;

public interface interface_udpaudio {
    public void read_audio(final byte [] byte_audio,final int len);
}

/*
 * Receives video data as a byte buffer and its length. An implementation may throw IOException.
 */
package com.quavalia.aka.yun;

import java.io.IOException;

public interface interface_udpvideo {
    public void read_video(final byte [] byte_video,final int len) throws IOException;
}

/*
 * Single callback, read_video, which takes a byte array and a length and may throw IOException.
 */
package com.quavalia.aka.interfacetype;

import java.io.IOException;

/**
 * 类--UDP视频监听事件类
 */
public interface interface_udpvideo {
	void read_video(byte[] in, int len) throws IOException;
}

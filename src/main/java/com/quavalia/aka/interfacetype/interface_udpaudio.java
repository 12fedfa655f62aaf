/*
 * Single callback, read_audio, which receives a byte array and an int length.
 */
package com.quavalia.aka.interfacetype;

/**
 * 类--UDP音频监听事件类
 */
public interface interface_udpaudio {
	void read_audio(byte[] buffer, int length);
}

package com.bunchen.android.hardcodec;

/**
 * Stands in for the native H.264 decoder (com.bunchen.android.hardcodec). No codec here: each
 * access unit it is given becomes one grey YUV420 picture of the decoder's size.
 */
public class AvcDecoder {
	private final int width;
	private final int height;

	public AvcDecoder(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Writes width*height*3/2 bytes of YUV420 to out at outOff; returns that length, 0 for no input. */
	public int decode(byte[] in, int off, int len, byte[] out, int outOff) {
		if (in == null || len <= 0)
			return 0;
		int size = width * height * 3 / 2;
		java.util.Arrays.fill(out, outOff, outOff + size, (byte) 0x80);
		return size;
	}
}

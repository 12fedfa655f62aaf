/*
 * Declares native encode and decode entry points backed by the soundg711 library. The library is
 * loaded once when the class first initializes.
 */
package com.quavalia.yuncall;

public class soundg711 {
	static {
		System.loadLibrary("soundg711");
	}
	
	public static native int g711u_encode(byte [] s, byte [] d, int samples, short state1, int state2, byte bitwidth);
	public static native int g711u_encodek(byte [] s, byte [] d, int samples);
	public static native int g711u_decode(byte [] s, byte [] d, int samples);
}

/*
 * Declares static native methods for an ADPCM codec implemented in native code; the read and write
 * calls take an int handle and a byte buffer and return an int.
 */
package com.quavalia.aka.yun;

public class ADPCMCodec {
	public native static void nativeCreate();
    public native static int nativeDestroy(int handle);

    public native static int nativeReadPCM(int handle, byte [] data);
    public native static int nativeWriteADPCM(int handle, byte[] data);

    public native static int nativeWritePCM(int handle, byte[] data);
    public native static int nativeReadADPCM(int handle, byte [] data);
}

/*
 * Plain holder pairing a byte array with an int length.
 */
package com.quavalia.aka.yun;

public class Class_App_FrameBuf {
	public byte[] bufdata;
	public int len;
}

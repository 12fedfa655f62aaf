/*
 * Plain mutable record of a byte array, four ints and three boolean flags, with no behaviour.
 */
package com.quavalia.aka.yun;

public class Class_App_RecBuf {
	public byte[] bufdata;
	public int len;
	public boolean isAorB;
	public boolean isrec;
	public boolean isdeal;
	public int bz;
	public int pos;
	public int fpos;
}

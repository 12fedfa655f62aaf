/*
 * Holds a receive buffer's state as plain public fields, with no behavior.
 */
package com.quavalia.aka;

public class Class_App_RecBuf {
	public boolean isrec;//是否接收建立成功
	public int len;//接收长度
	public int pos;//接收地址位置
	public int fpos;
	public int bz;
	public byte[] bufdata;
	public boolean isAorB;
	public boolean isdeal;
}

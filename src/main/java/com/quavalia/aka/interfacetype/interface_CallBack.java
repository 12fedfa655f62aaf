/*
 * A single callback handing over one boolean; connnectResult is spelled with three n's, and
 * implementers must match that spelling.
 */
package com.quavalia.aka.interfacetype;

//连接结果返回
public interface interface_CallBack {
	public void connnectResult(boolean result);
}

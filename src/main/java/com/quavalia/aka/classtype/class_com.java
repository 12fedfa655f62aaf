package com.quavalia.aka.classtype;

/**
 * One UDP command received from a Wi-Fi extension device: its bytes and the sender's address.
 */
public class class_com {
	public byte[] comm;
	public String fromip;
}

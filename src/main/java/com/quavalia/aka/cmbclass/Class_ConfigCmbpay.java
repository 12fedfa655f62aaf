/*
 * Holds the URL for the getPayJrd request in a mutable static field.
 */
package com.quavalia.aka.cmbclass;

public class Class_ConfigCmbpay {

	public static String APPPOSTURL = "http:///en/getPayJrd";
	
}

/*
 * Declares an empty class with no fields, methods or superclass beyond Object.
 */
package com.quavalia.aka.apshare;

public class ShareEntryActivity {
}

/*
 * Subclasses MeizuPushReceiver unchanged, inheriting all of its receiving behavior.
 */
package com.quavalia.aka;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {

}

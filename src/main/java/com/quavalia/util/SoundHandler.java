/*
 * Branches on msg.what among recognition and playback codes 1 to 5, casting msg.obj to String for
 * codes 1 and 5. Every message then reaches the base handleMessage.
 */
package com.quavalia.util;

import android.os.Handler;
import android.os.Message;

public class SoundHandler extends Handler {

	private static final int MSG_RECG_TEXT  = 1;
	private static final int MSG_RECG_START = 2;
	private static final int MSG_PLAY_START = 3;
	private static final int MSG_PLAY_END   = 4;
	private static final int MSG_PLAY_STEP   = 5;
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == MSG_RECG_TEXT){
			//get text
			String text  = (String)msg.obj;
			// A null text counts as length 0.
			int length = text == null ? 0 : text.length();
		} else if(msg.what == MSG_RECG_START || msg.what == MSG_PLAY_START){
		}else if(msg.what == MSG_PLAY_STEP){
			String num  = (String)msg.obj;
		}else{
		}
		super.handleMessage(msg);
	}
	
}

/*
 * Runs an IThreadCallback's work and reports the outcome to a Handler under one of two
 * caller-chosen codes. A result whose text is HTTPERROR is retried, any other result is sent as
 * success, and an exception is sent as failure. The times counter is reset on every exit.
 */
package com.quavalia.common;

import android.os.Handler;

/**
 * 多线程访问类
 * 
 */
public class MyRunnable implements Runnable {
	private String Tag_MyRunnable = "myrunnable";
    private final int MSG_SUCCESS;  // 成功
    private final int MSG_FAILURE; // 失败

	private final Handler mHandler;
	private final IThreadCallback callback;
	private int times = 0;
	public MyRunnable(int mSG_SUCCESS, int mSG_FAILURE, Handler mHandler,
			IThreadCallback callback) {
		MSG_SUCCESS = mSG_SUCCESS;
		MSG_FAILURE = mSG_FAILURE;
		this.mHandler = mHandler;
		this.callback = callback;
	}
	@Override
	public void run() {
		try {
			// A null result makes toString throw, and the catch turns that into a failure.
			String temp = callback.doInThread().toString();
			if ("HTTPERROR".equals(temp)) {
				times++;
				// Retries by recursion: attempt 1 sets times to 1 and retries, attempt 2 sets 2
				// and retries, attempt 3 sets 3 and fails, so the callback runs at most three
				// times.
				if(times <= 2){
				     //失败的话，重试,在重试
				     run();
				}else{
					times = 0;
					mHandler.obtainMessage(MSG_FAILURE, "").sendToTarget(); //失败不返回
				}
			} else {
				times = 0;
				mHandler.obtainMessage(MSG_SUCCESS, temp).sendToTarget();
			}
		} catch (Exception e) {
			times = 0;
			// This failure carries a null obj, while the exhausted-retry path carries an empty
			// string.
			mHandler.obtainMessage(MSG_FAILURE).sendToTarget();
		}
	}
}

package com.quavalia.common;

/**
 * Runs the runnable on a worker thread after a delay (none by default).
 */
public class DelayThread extends Thread {

	private final Runnable runnable;
	private final long delay;

	public DelayThread(Runnable runnable) {
		this(runnable, 0);
	}

	public DelayThread(Runnable runnable, long delay) {
		this.runnable = runnable;
		this.delay = delay;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delay);
		} catch (InterruptedException e) {
			return;
		}
		runnable.run();
	}
}

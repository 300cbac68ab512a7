package cn.zenvivik.ui;

import unnamed.TaskRunner;

/**
 * Runs each submitted task on a thread of its own, so that its network work stays off the GL
 * thread; the GL thread's ticks time it out.
 */
public class AndroidTaskRunner extends TaskRunner {
	@Override
	public void onSubmit() {
		new Thread(new Runnable() {
			public void run() {
				runPending();
			}
		}).start();
	}
}

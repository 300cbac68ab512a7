package cn.zenvivik.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.TaskRunner;
import unnamed.TimedTrigger;

/**
 * Runs the submitted tasks on a thread of their own, one after another in the order submitted, so
 * that their network work stays off the GL thread; the GL thread's ticks time out the one running.
 * The submit itself is made on that thread, so that each task is pending when its run takes it.
 * One task at a time, as TaskRunner keeps one current task to time out, is a guess.
 */
public class AndroidTaskRunner extends TaskRunner {
	/**
	 * A single-thread executor runs the queued submits one at a time, in the order they were
	 * queued.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	@Override
	public void submit(final TimedTrigger task) {
		worker.execute(new Runnable() {
			public void run() {
				// The qualified super call reaches TaskRunner.submit from the anonymous class. A
				// plain submit call would re-enter this override and queue the task again without
				// end.
				AndroidTaskRunner.super.submit(task);
			}
		});
	}

	@Override
	public void onSubmit() {
		runPending();
	}
}

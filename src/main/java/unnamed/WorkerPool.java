package unnamed;

import java.util.Vector;

/**
 * A fixed number of worker threads (WorkerThread, each running a WorkerRunnable) that take the
 * queued tasks in order and run them. A worker ends when it is interrupted while waiting.
 */
public class WorkerPool {
	private Vector tasks = new Vector();

	public WorkerPool(int threadCount) {
		for (int i = 0; i < threadCount; i++) {
			WorkerThread thread = new WorkerThread(this, new WorkerRunnable(this));
			// Daemon workers do not keep the JVM alive once the other threads end.
			thread.setDaemon(true);
			thread.start();
		}
	}

	public synchronized void add(Runnable task) {
		tasks.addElement(task);
		// notify wakes one waiting worker, which is enough because one task was added.
		notify();
	}

	/**
	 * A worker thread's body: waits for a task, runs it, and so on.
	 */
	void execute() {
		while (true) {
			Runnable task;
			synchronized (this) {
				// This is a loop, not an if, because another worker may take the task first or the
				// wait may wake with nothing queued.
				while (tasks.isEmpty()) {
					try {
						wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				task = (Runnable)tasks.elementAt(0);
				tasks.removeElementAt(0);
			}
			// The task runs outside the lock, so other workers can take tasks meanwhile.
			task.run();
		}
	}
}

package unnamed;

public abstract class TaskRunner {
	private static TaskRunner instance;
	TimedTrigger current;
	TimedTrigger pending;

	public static TaskRunner getInstance() {
		if (instance == null) {
			instance = Engine.getInstance().provideTaskRunner();
		}
		return instance;
	}

	/**
	 * A task with a nonzero state is completed before onSubmit runs. A later submit replaces any
	 * task still pending.
	 */
	public void submit(TimedTrigger task) {
		pending = task;
		if (task.state != 0) {
			task.complete();
		}
		onSubmit();
	}

	public abstract void onSubmit();

	/**
	 * pending is cleared before trigger runs, so a task submitted from inside trigger is kept for
	 * the next run.
	 */
	protected void runPending() {
		current = pending;
		pending = null;
		System.out.println("runtask---");
		current.trigger();
		current = null;
	}

	/**
	 * Drops the tasks: the one waiting to run is not run, and the running one is no longer ticked
	 * toward its time-out.
	 */
	public void clear() {
		pending = null;
		current = null;
	}

	public void tickCurrent() {
		if (current != null) {
			current.tick();
		}
	}

	protected TaskRunner() {
	}
}

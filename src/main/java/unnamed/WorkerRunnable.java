/*
 * Runnable whose run hands control to its pool's execute method.
 */
package unnamed;

class WorkerRunnable implements Runnable
{
	
	final WorkerPool pool;
	
	WorkerRunnable( WorkerPool pool )
	{
		this.pool = pool;
	}

	public void run()
	{
		pool.execute();
	}

};

package unnamed;

/**
 * Thread that runs the given Runnable and keeps a reference to its pool.
 */
class WorkerThread extends Thread
{
	
	final WorkerPool pool;
	
	WorkerThread( WorkerPool pool , Runnable runnable )
	{
		super(runnable);

		this.pool = pool;
	}

};

/*
 * Runs the shared Timer instances on a background thread named Timer and ties that thread to the
 * app lifecycle. The constructor registers as a listener and calls resume. Pause ends the loop by
 * clearing application. Resume moves every timer later by the time spent paused and starts a fresh
 * thread. Dispose also clears Timer's static state.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Timer;

public class TimerService implements LifecycleListener, Runnable {

	public Application application;
	private long pausedTime;

	public TimerService() {
		Gdx.app.addLifecycleListener(this);
		resume();
	}

	@Override
	public void dispose() {
		pause();
		Gdx.app.removeLifecycleListener(this);
		Timer.thread = null;
		Timer.instances.clear();
		Timer.instance = null;
	}

	@Override
	public void pause() {
		// Milliseconds from nanoTime, which resume subtracts: paused at 1000 and resumed at 4000
		// pushes each timer back by 3000.
		pausedTime = System.nanoTime() / 1000000;
		synchronized (Timer.instances) {
			application = null;
			Timer.wake();
		}
	}

	@Override
	public void resume() {
		long pauseDiff = (System.nanoTime() / 1000000 - pausedTime);
		synchronized (Timer.instances) {
			for (int i = 0, n = Timer.instances.size; i < n; i++)
				Timer.instances.get(i).delay(pauseDiff);
		}
		application = Gdx.app;
		new Thread(this, "Timer").start();
	}

	@Override
	public void run() {
		while (true) {
			synchronized (Timer.instances) {
				// The loop ends once application no longer matches Gdx.app, which is how pause
				// stops this thread.
				if (application != Gdx.app)
					return;

				long waitMillis = 5000;
				long time = System.nanoTime() / 1000000;

				Timer timer;
				int i = 0;
				try {
					for (int n = Timer.instances.size; i < n;) {
						timer = Timer.instances.get(i);
						waitMillis = timer.update(time, waitMillis);
						i++;
					}
				} catch (Throwable ex) {
					throw new GdxRuntimeException("Task failed: " + Timer.instances.get(i).getClass().getName(), ex);
				}

				if (application != Gdx.app)
					return;
				if (waitMillis > 0)
					try {
						Timer.instances.wait(waitMillis);
					} catch (InterruptedException ignored) {
					}
			}
		}
	}
}

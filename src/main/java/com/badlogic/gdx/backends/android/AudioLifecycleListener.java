/*
 * Forwards lifecycle callbacks to the audio object of the given AndroidDaydream. Dispose releases
 * that audio and then sets the daydream's field to null.
 */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.backends.android.AndroidDaydream;

public class AudioLifecycleListener implements LifecycleListener {

	 final AndroidDaydream daydream;
	
	public AudioLifecycleListener(AndroidDaydream daydream) {
		this.daydream = daydream;
	}
	
	@Override
	public void dispose() {
		this.daydream.audio.dispose();
		// From here on the daydream's audio is null, so pause and resume must not be called
		// through this listener after dispose.
		this.daydream.audio = null;
	}
	
	@Override
	public void pause() {
		this.daydream.audio.pause();
	}
	
	@Override
	public void resume() {
		this.daydream.audio.resume();
	}
}

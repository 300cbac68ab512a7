/*
 * Passes the three lifecycle events, pause, resume and dispose, straight to the audio object of
 * the given fragment application, so audio follows the app lifecycle once this listener is
 * registered.
 */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

public class LifecycleForwarder implements LifecycleListener {

    final AndroidFragmentApplication application;

    public LifecycleForwarder(AndroidFragmentApplication application) {
        this.application = application;
    }

    // INTERFACE METHODS

    @Override
    public void dispose() {
        this.application.audio.dispose();
    }

    @Override
    public void pause() {
        this.application.audio.pause();
    }

    @Override
    public void resume() {
        this.application.audio.resume();
    }
}

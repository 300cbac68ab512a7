/*
 * Wraps the application's callbacks exit hook in a Runnable, so anything that runs Runnables can
 * trigger the exit later.
 */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

public class ExitRunnable implements Runnable {

    final AndroidFragmentApplication application;

    public ExitRunnable(AndroidFragmentApplication application) {
        this.application = application;
    }

    // INTERFACE METHODS

    @Override
    public void run() {
        this.application.callbacks.exit();
    }
}

/*
 * Lets libGDX code that calls Gdx.app work inside the game's own GL loop. Most getters return
 * libGDX's global modules or the game activity's context, window and window manager. postRunnable
 * passes work to the game's event queue rather than to the runnables arrays kept here. exit only
 * raises the game's finishing flag. Logging is filtered by comparing logLevel with libGDX's
 * ordered levels.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;

/**
 * The libGDX application (Gdx.app) of the game's renderer. The game drives its own frames, so its
 * listener does nothing; runnables posted to it run on the GL thread through the game's view.
 */
public class RendererApp implements AndroidApplicationBase {
	final GameRenderer renderer;
	/**
	 * Every callback of the adapter is empty, so libGDX calling create, render or dispose on it
	 * has no effect on the game.
	 */
	final ApplicationListener listener = new ApplicationAdapter() {};
	final Array<Runnable> runnables = new Array<Runnable>();
	final Array<Runnable> executedRunnables = new Array<Runnable>();
	final Array<LifecycleListener> lifecycleListeners = new Array<LifecycleListener>();
	/**
	 * Bound to the main looper, so messages posted through getHandler run on the UI thread, not
	 * the GL thread.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Starting at LOG_INFO lets info and error messages through but drops debug ones, because
	 * libGDX orders the levels none < error < info < debug.
	 */
	int logLevel = LOG_INFO;

	public RendererApp(GameRenderer renderer) {
		this.renderer = renderer;
	}

	public Context getContext() {
		return renderer.game.activity;
	}

	public ApplicationListener getApplicationListener() {
		return listener;
	}

	public Graphics getGraphics() {
		return Gdx.graphics;
	}

	public Audio getAudio() {
		return Gdx.audio;
	}

	public AndroidInput getInput() {
		return null;
	}

	public Files getFiles() {
		return Gdx.files;
	}

	public Net getNet() {
		return Gdx.net;
	}

	public void log(String tag, String message) {
		if (logLevel >= LOG_INFO) Log.i(tag, message);
	}

	public void log(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_INFO) Log.i(tag, message, exception);
	}

	public void error(String tag, String message) {
		if (logLevel >= LOG_ERROR) Log.e(tag, message);
	}

	public void error(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_ERROR) Log.e(tag, message, exception);
	}

	public void debug(String tag, String message) {
		if (logLevel >= LOG_DEBUG) Log.d(tag, message);
	}

	public void debug(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_DEBUG) Log.d(tag, message, exception);
	}

	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	public int getLogLevel() {
		return logLevel;
	}

	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	public int getVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Used Java heap in bytes: what the runtime has claimed minus its free part. For example, 64
	 * MB total with 20 MB free gives 44 MB.
	 */
	public long getJavaHeap() {
		return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	}

	public long getNativeHeap() {
		return android.os.Debug.getNativeHeapAllocatedSize();
	}

	public Preferences getPreferences(String name) {
		return null;
	}

	public Clipboard getClipboard() {
		return null;
	}

	public void postRunnable(Runnable runnable) {
		renderer.game.queueEvent(runnable);
	}

	public void exit() {
		renderer.game.finishing = true;
	}

	public void addLifecycleListener(LifecycleListener listener) {
		lifecycleListeners.add(listener);
	}

	public void removeLifecycleListener(LifecycleListener listener) {
		// Removes by identity (the true argument), so an equal but distinct listener stays
		// registered.
		lifecycleListeners.removeValue(listener, true);
	}

	public Array<Runnable> getRunnables() {
		return runnables;
	}

	public Array<Runnable> getExecutedRunnables() {
		return executedRunnables;
	}

	public void runOnUiThread(Runnable runnable) {
		renderer.game.activity.runOnUiThread(runnable);
	}

	public void startActivity(Intent intent) {
		renderer.game.activity.startActivity(intent);
	}

	public Array<LifecycleListener> getLifecycleListeners() {
		return lifecycleListeners;
	}

	public Window getApplicationWindow() {
		return renderer.game.activity.getWindow();
	}

	public WindowManager getWindowManager() {
		return renderer.game.activity.getWindowManager();
	}

	public void useImmersiveMode(boolean use) {
	}

	public Handler getHandler() {
		return handler;
	}
}

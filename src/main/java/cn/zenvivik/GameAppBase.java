/*
 * Main game activity. It builds one static OpenGL ES 2 view and shares it, together with the
 * instance and icon provider, across recreated activities. Lifecycle calls drive the game: pause
 * stops the controller once and releases the wake lock, and resume reactivates the clock and
 * reacquires the lock. Stop hands a countdown to InformService, and the next start stops that
 * service again. Back and menu keys go straight to the view and never reach the platform.
 */
package cn.zenvivik;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.zenvivik.ui.CustomProgressDialog;
import cn.zenvivik.ui.InformData;
import cn.zenvivik.ui.InformService;
import cn.zenvivik.ui.SystemToast;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;
import com.badlogic.gdx.backends.android.surfaceview.GdxEglConfigChooser;
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy;
import com.umeng.analytics.MobclickAgent;

import unnamed.AnalyticsHelper;
import unnamed.AppIconProvider;
import unnamed.Clock;
import unnamed.GameController;
import unnamed.GameResources;
import unnamed.GameSurfaceView;
import unnamed.GameTime;

public class GameAppBase extends BaseActivity {
	public ResolutionStrategy resolutionStrategy;
	PowerManager powerManager = null; // 声明一个电源管理对象
	/**
	 * Full wake lock, acquired in onResume and released in onPause; those two calls must stay
	 * paired.
	 */
	PowerManager.WakeLock wakeLock = null; // 声明一个唤醒锁
	/**
	 * Shared by every activity instance; it is created once in onCreate and reused after
	 * recreation.
	 */
	public static GameSurfaceView glView;
	/**
	 * Default configuration; only its colour, depth, stencil and sample settings are used, for the
	 * EGL chooser.
	 */
	public AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
	public CustomProgressDialog loadingDialog = null;
	public SystemToast toast = null;
	/**
	 * Set by the first onCreate; AndroidDriver reads it to build device services.
	 */
	public static GameAppBase instance;
	/**
	 * True only when the first activity's requested orientation was landscape.
	 */
	public static boolean landscape = false;
	public static AppIconProvider iconProvider;

	/**
	 * GLSurfaceView requires the client version and config chooser to be set before setRenderer.
	 * The renderer is the shared one held by GameSurfaceView.
	 */
	private GameSurfaceView createGLView(ResolutionStrategy resolutionStrategy) {
		GLSurfaceView.EGLConfigChooser eglConfigChooser = createEglConfigChooser();
		GameSurfaceView view = new GameSurfaceView(this, resolutionStrategy);
		view.setEGLContextClientVersion(2);
		view.setEGLConfigChooser(eglConfigChooser);
		view.setRenderer(GameSurfaceView.renderer);

		return view;
	}

	private GLSurfaceView.EGLConfigChooser createEglConfigChooser() {
		return new GdxEglConfigChooser(this.config.r, this.config.g,
				this.config.b, this.config.a, this.config.depth,
				this.config.stencil, this.config.numSamples);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				|| event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			// The view gets a down and an up together on the first press, and repeats are
			// swallowed, as is the host's up: the view has had the whole press.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (event.getRepeatCount() == 0) {
					glView.onKeyDown(event.getKeyCode(), event);
					glView.onKeyUp(event.getKeyCode(), event);
					return true;
				}
			}
			// 返回 true 禁止事件继续传播，及时close按钮没功能，也要默许屏蔽之
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 全屏且无标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must come before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Created here but held only between onResume and onPause.
		wakeLock = powerManager.newWakeLock(
				PowerManager.FULL_WAKE_LOCK, "My Lock");

		// The static view, icon provider and instance are built only for the first activity; a recreated
		// activity reuses them and attaches the existing view.
		if (instance == null) {
			instance = this;
			glView = createGLView(new FillResolutionStrategy());
			iconProvider = new AppIconProvider(instance);
			AnalyticsHelper.initAnalytics(instance);
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				landscape = true;
			}
		} else {
			System.out.println("ins is not null");
		}

		// Focus lets the view receive key and touch input.
		glView.setFocusable(true);
		glView.setFocusableInTouchMode(true);
		setContentView(glView);
		System.out.println("onCreate");
		// 初始化 弹出 进度
		loadingDialog = new CustomProgressDialog(this);
		// Not cancelable, so the back key cannot close the loading dialog.
		loadingDialog.setCancelable(false);
		toast = new SystemToast(this);

		// Calls BaseActivity.onStart directly so SDK setup runs during onCreate; its started flag
		// stops the later lifecycle onStart from repeating that setup.
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy");
		// The engine is shut down before the process exits.
		if (glView != null) {
			if (glView.engine != null) {
				glView.engine.shutdown();
			}
		}
		System.exit(0);
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		am.restartPackage(getPackageName());
	}

	@Override
	public void onPause() {
		super.onPause();
		System.out.println("onPause");
		// The paused flag keeps a second onPause from pausing the controller again.
		if (!glView.paused) {
			GameController.getInstance().pause();
			glView.paused = true;
		}
		// The clock is inactive while paused, and onResume sets it active again.
		Clock.active = false;
		MobclickAgent.onPause(this);
		// 释放唤醒锁
		wakeLock.release();
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("onResume");
		Clock.active = true;
		MobclickAgent.onResume(this);
		// 使用唤醒锁
		wakeLock.acquire();
		// GameTime may not exist yet on the first resume, hence the null check.
		if (GameTime.getInstance() != null) {
			GameTime.getInstance().resumed = true;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		System.out.println("onStart");

		// Stopping the service on start ends any countdown that onStop began, since the service's
		// onDestroy cancels its timer.
		Intent intent = new Intent(this, InformService.class);
		stopService(intent);
	}

	@Override
	public void onStop() {
		super.onStop();
		System.out.println("onStop");
		// A countdown is handed off only when Clock.enabled is set. The seconds come from the
		// scaled value at Clock.timeIndex, truncated to int, so 90.7 becomes 90.
		if (Clock.enabled) {
			int seconds = (int) GameResources.getInstance().getScaled(
					Clock.timeIndex);
			InformData data = new InformData(seconds, Clock.text, Clock.title,
					Clock.content, iconProvider.getIconResId());
			Intent intent = new Intent(this, InformService.class);
			Bundle bundle = new Bundle();
			// The key "extra" must match what InformService.onStart reads.
			bundle.putSerializable("extra", data);
			intent.putExtras(bundle);
			startService(intent);
		}
	}
}

package project.zjcs3d2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.zenvivik.GameAppBase;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.Analytics;
import unnamed.Assets;
import unnamed.Clock;
import unnamed.DeviceInfo;
import unnamed.EffectManager;
import unnamed.GameRenderer;
import unnamed.GameResources;
import unnamed.GameScene;
import unnamed.GameScreen;
import unnamed.GameSurfaceView;
import unnamed.GameTime;
import unnamed.NativeBridge;
import unnamed.NativeTimeBridge;
import unnamed.ParticlePool;
import unnamed.PlatformBridge;
import unnamed.ShaderFactory;
import unnamed.Sound;
import unnamed.TileMap3d;

/**
 * The start: Robolectric hosts MainGame through its lifecycle, then this does the GL thread's part
 * on the GL stand-in: the surface is created and sized, and frames are drawn. The game's log is
 * printed as it runs. Run it with: mvn -B -ntp test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	/**
	 * Total number of frames the test draws.
	 */
	public static final int FRAMES = 10;

	/** The GL10 that the renderer's callbacks are handed; the game draws through GL20 instead. */
	public static GL10 gl10() {
		// Every GL10 call does nothing and returns null. A method with a primitive return type
		// would therefore throw a NullPointerException on unboxing.
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				return null;
			}
		});
	}

	/**
	 * Sets a static field to null even if it is private. A non-static field makes set(null, ...)
	 * throw.
	 */
	static void clear(Class<?> type, String field) throws Exception {
		Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}

	/**
	 * Starts MainGame as a fresh process would: no activity yet, no platform service cached, no
	 * data or effect read or running, and no reminder set.
	 */
	public static ActivityController<MainGame> launch() throws Exception {
		return launch("gl.StandInGL20");
	}

	/** Starts MainGame as launch() does, on the named GL (a stand-in). */
	public static ActivityController<MainGame> launch(String gl) throws Exception {
		// Static state outlives each test in the same JVM. Each singleton and flag is cleared so
		// the game builds it afresh, as a new process would.
		GameAppBase.instance = null;
		GameSurfaceView.initialized = false;
		clear(NativeBridge.class, "instance");
		clear(NativeTimeBridge.class, "ins");
		clear(PlatformBridge.class, "instance");
		clear(Sound.class, "instance");
		clear(Analytics.class, "instance");
		clear(ShaderFactory.class, "instance");
		clear(EffectManager.class, "instance");
		clear(GameResources.class, "instance");
		ParticlePool.instance = null;
		DeviceInfo.instance = null;
		Clock.enabled = false;
		TileMap3d.current = null;
		GameScreen.instance = null;
		// Set before the activity is built, so the game picks up the named GL as it starts.
		System.setProperty("zjcs3d2.gl", gl);
		ActivityController<MainGame> controller = Robolectric.buildActivity(MainGame.class).setup();
		// Runs everything the lifecycle posted to the main looper before the controller is handed
		// back.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/**
	 * Lays files (name, bytes, name, bytes, ...) over the shipped assets of the launched game, as
	 * an installed data update would: the game then reads them in place of its own.
	 */
	public static void assets(Object... namesAndBytes) throws Exception {
		File apk = File.createTempFile("assets", ".apk");
		apk.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			// The archive carries a manifest entry, as an APK does; the files follow under
			// assets/.
			zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
			for (int i = 0; i < namesAndBytes.length; i += 2) {
				// Arguments must come in name/bytes pairs. An odd count throws on i + 1, and a
				// non-byte[] value throws ClassCastException.
				zip.putNextEntry(new ZipEntry("assets/" + namesAndBytes[i]));
				zip.write((byte[]) namesAndBytes[i + 1]);
			}
		}
		// addAssetPath is reached by reflection. It needs a launched game, since
		// GameAppBase.instance must be set.
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(GameAppBase.instance.getAssets(), apk.getPath());
	}

	/** Starts the game and runs the GL thread's part for the given number of frames. */
	public static MainGame start(int frames) throws Exception {
		MainGame game = launch().get();
		run(frames);
		return game;
	}

	/** The GL thread's part: the surface is created and sized, then the frames are drawn. */
	public static void run(int frames) {
		GameRenderer renderer = GameSurfaceView.renderer;
		GL10 gl = gl10();
		renderer.onSurfaceCreated(gl, null);
		// Every run uses an 800 by 480 surface.
		renderer.onSurfaceChanged(gl, 800, 480);
		frames(frames);
	}

	/** Draws more frames on the surface that run made. */
	public static void frames(int frames) {
		for (int i = 0; i < frames; i++) {
			GameSurfaceView.renderer.onDrawFrame(gl10());
			// After each frame the main looper is idled, so whatever the frame posted runs before
			// the next one.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void framesLoadTheDataAndThenRunTheWorldsTicks() throws Exception {
		// The tick count is taken before the start so the test can show that ticks advanced.
		int level = Clock.ticks;
		// Cleared so the check below can only see a scene that this run loaded.
		Assets.current = null;
		start(1);
		// The first frame, with none before it, counts as one nominal frame interval.
		assertEquals(GameTime.getInstance().worldState.frameDelay, Clock.frameDelta);
		frames(FRAMES - 1);
		assertEquals(2, GameTime.getInstance().phase);
		assertTrue(Clock.ticks > level);
		assertTrue(Assets.current instanceof GameScene);
	}
}

/*
 * Holds the single platform engine as a global and hands out its services. Each static getter
 * reads instance and calls the matching provide method, which a platform subclass implements. The
 * expected order is: a GameDriver is built first, createEngine asks it for the engine, and init
 * makes that engine global. shutdown leaves cleanup to the subclass's release.
 */
package unnamed;

import com.badlogic.gdx.LifecycleListener;

public abstract class Engine {
	/**
	 * Stays null until init or setInstance runs; until then every static getter below fails with a
	 * NullPointerException.
	 */
	public static Engine instance = null;
	
	public static Engine getInstance(){
		return instance;
	}
	
	/**
	 * Calls the provider anew on each use, so whether callers share one object depends on the
	 * subclass.
	 */
	public static Texture getTexture(){
		return getInstance().provideTexture();
	}
	
	public static TextLayoutEngine getTextLayoutEngine(){
		return getInstance().provideTextLayoutEngine();
	}
	
	public static FileProvider getFileProvider(){
		return getInstance().provideFileProvider();
	}
	
	public static Canvas2 getGraphics(){
		return getInstance().provideGraphics();
	}
	
	public static Logger getLogger(){
		return getInstance().provideLogger();
	}

	public static void setInstance(Engine engine){
		instance = engine;
	}

	/**
	 * The platform's engine, made by the driver that the renderer created before it.
	 */
	public static Engine createEngine(){
		// GameDriver.instance is set by the GameDriver constructor, so calling this before any
		// driver exists throws a NullPointerException.
		return GameDriver.instance.createDeviceServices();
	}

	/**
	 * Makes this engine the global one.
	 */
	public void init(){
		setInstance(this);
	}

	/**
	 * Does not clear instance, so getInstance keeps returning this engine after shutdown.
	 */
	public void shutdown(){
		release();
	}

	/**
	 * Empty hooks for subclasses to override; GameController.resume calls onResume after unpausing
	 * the view.
	 */
	public void onResume(){

	}

	public void onPause(){

	}

	/**
	 * One abstract factory per platform service; the static shortcuts above cover only five of
	 * them, and the rest are reached through getInstance().
	 */
	public abstract SettingsSink provideSettingsSink();
	public abstract SharedInstance provideSharedInstance();
	public abstract Renderer2 provideRenderer();
	public abstract InputManager provideInputManager();
	public abstract TaskRunner provideTaskRunner();
	public abstract EventLogger provideEventLogger();
	public abstract TextInputService provideTextInputService();
	public abstract LocationServiceRegistry provideLocationServiceRegistry();
	public abstract NotificationManager provideNotificationManager();
	public abstract AbstractTransform provideTransform(byte b);
	public abstract ImageDecoder provideImageDecoder();
	public abstract AnalyticsTracker provideAnalyticsTracker();
	public abstract Texture provideTexture();
	public abstract TextLayoutEngine provideTextLayoutEngine();
	public abstract NetworkChannel provideNetworkChannel();
	public abstract FileProvider provideFileProvider();
	public abstract Canvas2 provideGraphics();
	public abstract Logger provideLogger();
	public abstract ShaderProgramBase provideShaderProgram(String name);
	public abstract PreferenceStore providePreferenceStore();
	public abstract PlatformBridge providePlatformBridge();
	public abstract ReporterHolder provideReporterHolder();
	public abstract Settings provideSettings();
	public abstract Sound provideSound();
	public abstract SoundPlayer provideSoundPlayer();
	public abstract FixedFunctionShape provideShape(int i);
	public abstract Analytics provideAnalytics();
	public abstract NativeTimeBridge provideNativeTimeBridge();
	public abstract Clock2 provideClock();
	public abstract NativeBridge provideNativeBridge();
	public abstract ShareService provideShareService();
	public abstract PlatformService providePlatformService();
	public abstract DeviceInfo provideDeviceInfo();
	public abstract TimerQueue provideTimerQueue();
	public abstract AccountManager provideAccountManager();
	public abstract PaymentProvider providePaymentProvider(byte type);
	public abstract LifecycleListener provideLifecycleListener();
	public abstract VideoPlayer provideVideoPlayer();
	/**
	 * The locator that makes the platform service ServiceLocator.getCached keeps.
	 */
	public abstract ServiceLocator getServiceLocator();
	public abstract void release();
}

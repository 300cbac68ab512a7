/*
 * Each provide method builds this platform's implementation of one engine service, and many of
 * them pass in the activity held since construction. The services that answer null are not
 * supplied on this platform. A call that returns an object makes a new one each time, except
 * provideGraphics, which keeps and returns a single canvas. The texture, canvas, shader and mesh
 * services each ask ShaderFactory's instance for its source when they are made.
 */
package unnamed;

import cn.zenvivik.GameAppBase;
import cn.zenvivik.ui.AndroidCountTime;
import cn.zenvivik.ui.AndroidLoadingBar;
import cn.zenvivik.ui.AndroidTaskRunner;

import baidu.BaiduLogin;

import com.badlogic.gdx.LifecycleListener;

/**
 * The engine on Android: each service the game asks for, made for the game's activity. A service
 * that no part of the game uses yet answers null; it is made here when its part comes in.
 */
public class AndroidDeviceServices extends Engine {
	/**
	 * The activity that the dialog, script, text input, sound, analytics and device-info services
	 * are made for.
	 */
	final GameAppBase activity;

	public AndroidDeviceServices(GameAppBase activity) {
		this.activity = activity;
	}

	/**
	 * Each runner owns its own single worker thread, so every call starts a separate queue of
	 * tasks.
	 */
	public TaskRunner provideTaskRunner() {
		return new AndroidTaskRunner();
	}

	public NativeTimeBridge provideNativeTimeBridge() {
		return new AndroidCountTime();
	}

	public NativeBridge provideNativeBridge() {
		return new AndroidLoadingBar(activity);
	}

	public SettingsSink provideSettingsSink() {
		return new BaiduLogin();
	}

	public SharedInstance provideSharedInstance() {
		return null;
	}

	public Renderer2 provideRenderer() {
		// Script platform calls go to the activity: dialogs, messages and stat reports.
		return new AndroidScriptServices(activity);
	}

	public InputManager provideInputManager() {
		return null;
	}

	public EventLogger provideEventLogger() {
		return new EventLogger();
	}

	public TextInputService provideTextInputService() {
		return null;
	}

	public LocationServiceRegistry provideLocationServiceRegistry() {
		return null;
	}

	public NotificationManager provideNotificationManager() {
		return null;
	}

	/**
	 * Null whatever the byte is.
	 */
	public AbstractTransform provideTransform(byte b) {
		return null;
	}

	public ImageDecoder provideImageDecoder() {
		return null;
	}

	public AnalyticsTracker provideAnalyticsTracker() {
		return null;
	}

	public Texture provideTexture() {
		return new GlTexture(ShaderFactory.getInstance().getSource());
	}

	public TextLayoutEngine provideTextLayoutEngine() {
		return new BitmapFontGenerator();
	}

	public NetworkChannel provideNetworkChannel() {
		return new SocketNetworkChannel();
	}

	public FileProvider provideFileProvider() {
		return null;
	}

	/** The engine's one canvas, made when first asked for. */
	private GlRenderBackend graphics;

	public Canvas2 provideGraphics() {
		// Made on the first call only; every later call returns this same canvas, so all callers
		// draw through one backend.
		if (graphics == null) {
			graphics = new GlRenderBackend(ShaderFactory.getInstance().getSource());
		}
		return graphics;
	}

	public Logger provideLogger() {
		return null;
	}

	/**
	 * The program that the asset "/shaders/<name>.cfg" describes.
	 */
	public ShaderProgramBase provideShaderProgram(String name) {
		// For the name "kart", the program is given the path "/shaders/kart".
		return new ShaderProgram("/shaders/" + name, ShaderFactory.getInstance().getSource());
	}

	public PreferenceStore providePreferenceStore() {
		return null;
	}

	public PlatformBridge providePlatformBridge() {
		return new TextInputPopup(activity);
	}

	public ReporterHolder provideReporterHolder() {
		return null;
	}

	public Settings provideSettings() {
		return null;
	}

	/**
	 * The sound service, made for the activity; the channel player below plays its effects through
	 * SoundManager's instance.
	 */
	public Sound provideSound() {
		return new SoundManager(activity);
	}

	public SoundPlayer provideSoundPlayer() {
		return new AndroidSoundPlayer();
	}

	/**
	 * A quad mesh with room for i quads.
	 */
	public FixedFunctionShape provideShape(int i) {
		return new MeshRenderable(i, ShaderFactory.getInstance().getSource());
	}

	/**
	 * AndroidScriptServices.reportStat casts the analytics instance to this class, so that call
	 * works only while this is the analytics in use.
	 */
	public Analytics provideAnalytics() {
		return new UmengAnalytics(activity);
	}

	public Clock2 provideClock() {
		return null;
	}

	public ShareService provideShareService() {
		return null;
	}

	public PlatformService providePlatformService() {
		return null;
	}

	public DeviceInfo provideDeviceInfo() {
		return new PhoneInfo(activity);
	}

	public TimerQueue provideTimerQueue() {
		return null;
	}

	public AccountManager provideAccountManager() {
		return null;
	}

	/**
	 * Null for any payment type.
	 */
	public PaymentProvider providePaymentProvider(byte type) {
		return null;
	}

	public LifecycleListener provideLifecycleListener() {
		return null;
	}

	public VideoPlayer provideVideoPlayer() {
		return null;
	}

	/**
	 * Its service reads the accelerometer (AccelerometerService).
	 */
	public ServiceLocator getServiceLocator() {
		// A new locator on each call, and each create makes a new AccelerometerService with its
		// own sensor input.
		return new ServiceLocator() {
			public PlatformService create() {
				return new AccelerometerService();
			}
		};
	}

	/**
	 * Nothing is freed here; the cached canvas and the activity stay referenced.
	 */
	public void release() {
	}
}

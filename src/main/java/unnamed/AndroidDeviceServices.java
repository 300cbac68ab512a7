package unnamed;

import cn.zenvivik.GameAppBase;
import cn.zenvivik.ui.AndroidCountTime;
import cn.zenvivik.ui.AndroidLoadingBar;
import cn.zenvivik.ui.AndroidTaskRunner;

import com.badlogic.gdx.LifecycleListener;

/**
 * The engine on Android: each service the game asks for, made for the game's activity. A service
 * that no part of the game uses yet answers null; it is made here when its part comes in.
 */
public class AndroidDeviceServices extends Engine {
	final GameAppBase activity;

	public AndroidDeviceServices(GameAppBase activity) {
		this.activity = activity;
	}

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
		return null;
	}

	public SharedInstance provideSharedInstance() {
		return null;
	}

	public Renderer2 provideRenderer() {
		return null;
	}

	public InputManager provideInputManager() {
		return null;
	}

	public EventLogger provideEventLogger() {
		return null;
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
		return new Texture();
	}

	public TextLayoutEngine provideTextLayoutEngine() {
		return new SystemFontEngine();
	}

	public NetworkChannel provideNetworkChannel() {
		return null;
	}

	public FileProvider provideFileProvider() {
		return null;
	}

	public Canvas2 provideGraphics() {
		return null;
	}

	public Logger provideLogger() {
		return null;
	}

	public ShaderProgramBase provideShaderProgram(String name) {
		return null;
	}

	public PreferenceStore providePreferenceStore() {
		return null;
	}

	public PlatformBridge providePlatformBridge() {
		return null;
	}

	public ReporterHolder provideReporterHolder() {
		return null;
	}

	public Settings provideSettings() {
		return null;
	}

	public Sound provideSound() {
		return null;
	}

	public SoundPlayer provideSoundPlayer() {
		return null;
	}

	public FixedFunctionShape provideShape(int i) {
		return null;
	}

	public Analytics provideAnalytics() {
		return null;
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
		return null;
	}

	public TimerQueue provideTimerQueue() {
		return null;
	}

	public AccountManager provideAccountManager() {
		return null;
	}

	public PaymentProvider providePaymentProvider(byte type) {
		return null;
	}

	public LifecycleListener provideLifecycleListener() {
		return null;
	}

	public VideoPlayer provideVideoPlayer() {
		return null;
	}

	public void release() {
	}
}

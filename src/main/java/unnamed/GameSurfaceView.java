package unnamed;

import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.zenvivik.GameAppBase;

import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy;

/**
 * The game's GL view. It holds the renderer and the state that the renderer and the activity share:
 * the driver, engine and game time made on the GL thread, the frame timing, and the pause flags.
 */
public class GameSurfaceView extends GLSurfaceView {
	/**
	 * The renderer is static, so each new view's constructor replaces the previous view's
	 * renderer.
	 */
	public static GameRenderer renderer;
	/** Set once the engine is built; a recreated surface keeps it. */
	public static boolean initialized = false;

	public final GameAppBase activity;
	final ResolutionStrategy resolutionStrategy;
	public GameDriver driver;
	public Engine engine;
	public GameTime runner;
	public int width;
	public int height;
	/**
	 * Start time is taken when the view is built, not when the first frame is drawn.
	 */
	public long startTime = System.currentTimeMillis();
	public long frameTime;
	/** Frames are skipped while set; see GameRenderer.onDrawFrame. */
	public boolean suspended;
	/** The game resumes once the lock screen is gone. */
	public boolean screenLocked;
	/** The activity finishes after the current frame. */
	public boolean finishing;
	public boolean paused;

	public GameSurfaceView(GameAppBase activity, ResolutionStrategy resolutionStrategy) {
		super(activity);
		this.activity = activity;
		this.resolutionStrategy = resolutionStrategy;
		renderer = new GameRenderer(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ResolutionStrategy.MeasuredDimension measures = resolutionStrategy.calcMeasures(widthMeasureSpec, heightMeasureSpec);
		// The view's size comes from the resolution strategy, not directly from the layout's
		// specs.
		setMeasuredDimension(measures.width, measures.height);
	}

	/** Touches go to the game's touch state (Conditions, then InputState). */
	final TouchListener touchInput = new TouchInputAdapter(getContext());

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchInput.onTouchEvent(event);
		// Always returning true keeps the whole gesture coming here, including later moves and the
		// up event.
		return true;
	}

	/** A key goes to the game's key state as a press (1), in the game's key bits (SensorInput.mapKeyCode). */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Whether the key counts as handled is left to ByteMatcher. When it returns false, the
		// platform handles the key, for example back.
		return ByteMatcher.onKeyEvent(SensorInput.mapKeyCode(keyCode), 1);
	}

	/** A key goes to the game's key state as a release (2), in the game's key bits. */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return ByteMatcher.onKeyEvent(SensorInput.mapKeyCode(keyCode), 2);
	}
}

package unnamed;

/**
 * The touch state the tick logic tests. tickAll runs once per tick, right after InputState.advance,
 * and takes the touch events that advance applied: touching tells whether the pointer is down
 * now, wasTouching whether it was down at the end of the tick before.
 */
public class Conditions {
	static boolean touching = false;
	static boolean wasTouching = false;
	/** The x where the current touch went down. */
	static int downX = 0;
	/** The script records left waiting; tickAll runs each again until its script ends. */
	static java.util.Vector waiting = new java.util.Vector();

	public static void register(ActionContext context) {
		// A record is listed once, even when its script is run again before it ends.
		if (!waiting.contains(context)) {
			waiting.addElement(context);
		}
	}

	public static void tickAll() {
		// Saved before this tick's events apply, so entered and exited see the change across the
		// tick.
		wasTouching = touching;
		for (int i = 0; i < InputState.processedEvents.size(); i++) {
			TouchEvent event = (TouchEvent) InputState.processedEvents.get(i);
			// Mode 1 means no touch.
			if (event.mode != 1 && !touching) {
				// Only the event that starts a touch sets downX; drags keep the starting point.
				downX = event.x;
			}
			// Only the last event of the tick counts: a down and up in one tick leave touching
			// false, so neither entered nor exited fires.
			touching = event.mode != 1;
		}
		// Cleared so the next tick sees only its own events.
		InputState.processedEvents.removeAllElements();
		for (int i = 0; i < waiting.size(); i++) {
			ActionContext context = (ActionContext) waiting.elementAt(i);
			context.script.tick();
			if (!context.script.isRunning()) {
				// Stepping i back after the removal keeps the following record from being skipped.
				waiting.removeElementAt(i);
				i--;
			}
		}
	}

	/**
	 * Queues a touch sample for InputState.advance: mode 0 down, 2 moved, 1 up (no touch).
	 */
	private static void queue(int x, int y, int mode) {
		TouchEvent event = new TouchEvent();
		event.x = x;
		event.y = y;
		event.mode = mode;
		InputState.pendingEvents.addElement(event);
	}

	/**
	 * A touch going down also selects its pointer (pointer + 1, as 0 is no selection) for the next
	 * tick (InputState.pendingSelect: SequenceCondition, ItemCondition and the touch triggers test
	 * it), and lifting it releases the pointer. A guess: InputState keeps a pressed, held and
	 * released id as ByteMatcher keeps keys, and the touch is the only input that reaches it.
	 */
	public static void touchDown(int x, int y, int pointer) {
		queue(x, y, 0);
		InputState.pendingSelect = pointer + 1;
	}

	public static void touchDragged(int x, int y, int pointer) {
		queue(x, y, 2);
	}

	public static void touchUp(int x, int y, int pointer) {
		queue(x, y, 1);
		InputState.pendingRelease = pointer + 1;
	}

	/**
	 * Whether the touch went down this tick inside the rectangle (x, y, width, height) in the frame
	 * of the transform t (see InputState.isActorInRect).
	 */
	public static boolean entered(Sprite2 t, int x, int y, int width, int height) {
		return touching && !wasTouching && inRect(t, x, y, width, height);
	}

	/** Whether the touch was lifted this tick inside the rectangle in the frame of t. */
	public static boolean exited(Sprite2 t, int x, int y, int width, int height) {
		return !touching && wasTouching && inRect(t, x, y, width, height);
	}

	/** Whether the last touch point, taken into the frame of t, lies in the rectangle (edges included). */
	private static boolean inRect(Sprite2 t, int x, int y, int width, int height) {
		Vector2D local = Sprite2.inverseTransformPoint(t, new Vector2D(InputState.touchX, InputState.touchY));
		// Local coordinates are truncated toward zero before comparing: a local x of -0.9 becomes
		// 0 and is inside when x is 0.
		return x <= (int) local.x && (int) local.x <= x + width && y <= (int) local.y && (int) local.y <= y + height;
	}

	/**
	 * The place a script moves an object to (TeleportCommand): the last touch point, taken into the
	 * frame of the transform t as the touch tests take it. A guess, as no spawn point is kept in the
	 * sources and this class holds the touch.
	 */
	public static Vector2D getSpawnPoint(Sprite2 t) {
		return Sprite2.inverseTransformPoint(t, new Vector2D(InputState.touchX, InputState.touchY));
	}

	public static boolean isTouching() {
		return touching;
	}

	/**
	 * How far the touch has moved along x since it went down; 0 without a touch.
	 */
	public static int getDragX() {
		// Example: down at 100, now at 130 gives 30; leftward drags are negative.
		return touching ? InputState.touchX - downX : 0;
	}

	/**
	 * The current time in ticks (Clock.ticks, which GameTime raises once per tick).
	 */
	public static int currentTime() {
		return Clock.ticks;
	}
}

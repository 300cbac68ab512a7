package unnamed;

/**
 * The touch state the tick logic tests. tickAll runs once per tick, right after InputState.advance,
 * and takes the touch events that advance applied: touching tells whether the pointer is down
 * now, wasTouching whether it was down at the end of the tick before.
 */
public class Conditions {
	static boolean touching = false;
	static boolean wasTouching = false;

	public static void tickAll() {
		wasTouching = touching;
		for (int i = 0; i < InputState.processedEvents.size(); i++) {
			TouchEvent event = (TouchEvent) InputState.processedEvents.get(i);
			// Mode 1 means no touch.
			touching = event.mode != 1;
		}
		InputState.processedEvents.removeAllElements();
	}
}

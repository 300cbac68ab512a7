package unnamed;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

/**
 * The script classes that work on a sprite object, read through ScriptRegistry: the touch
 * condition (SequenceCondition) tests the touch against a screen rectangle, the script object's
 * box, or a distance from the object, only for its selected input id; ChannelValueOp sets the
 * sprite's mirror channels from switches.
 */
public class SpriteScriptTest {

	/** Reads a condition on input id 5 of the given type and its shorts. */
	static TriggerCondition condition(int type, int... args) {
		StreamUtil out = new StreamUtil();
		out.writeShort(ScriptRegistry.idOf("SequenceCondition"));
		// Input id 5, written as one byte.
		out.writeBytes(new byte[] { 5 });
		out.writeByte(type);
		if (type == 2)
			out.writeByte(0); // subtype 0: the script's own object
		for (int a : args)
			out.writeShort(a);
		return (TriggerCondition) ScriptRegistry.readAction(new DataReader(out.toByteArray()));
	}

	static boolean touchAt(TriggerCondition c, ActionContext ctx, int x, int y) {
		InputState.touchX = x;
		InputState.touchY = y;
		// Only the touch position is set; the other arguments are null.
		return c.evaluate(null, ctx, null);
	}

	@After
	public void tearDown() {
		// InputState and Clock are static, so each test resets them on the way out.
		InputState.reset(true);
		Clock.active = false;
	}

	@Test
	public void touchIsTestedAgainstTheRectTheBoxAndTheDistance() {
		Clock.active = true;
		InputState.selected = 5;
		InputState.mode = 0;
		Sprite box = new Sprite();
		box.setPosition(100, 50);
		box.width = 20;
		box.height = 10;
		ActionContext ctx = new ActionContext(box);

		// x 100, y 50, width 20, height 10. The point 110 lies within 100..120, but 130 does not.
		TriggerCondition rect = condition(1, 100, 50, 20, 10);
		assertTrue(touchAt(rect, ctx, 110, 57));
		assertFalse(touchAt(rect, ctx, 130, 57));

		// Type 2 tests the object's own box, which the object writes in: its frame is at (100, 50), turned half round.
		TriggerCondition inBox = condition(2);
		assertTrue(touchAt(inBox, ctx, 110, 57));
		// Turned 180 degrees about (100, 50), the box covers x 80..100 and y 40..50. So (110, 57)
		// falls outside and (90, 43) inside.
		box.setRotation(180);
		assertFalse(touchAt(inBox, ctx, 110, 57));
		assertTrue(touchAt(inBox, ctx, 90, 43));

		// Within 10 of the object's place, strictly.
		TriggerCondition near = condition(3, 10);
		// At (6, 7) away, 36 + 49 = 85 < 100. At (6, 8) away the sum is exactly 100, which fails.
		assertTrue(touchAt(near, ctx, 106, 57));
		assertFalse(touchAt(near, ctx, 106, 58));

		// Another input id selected: no condition holds.
		InputState.selected = 6;
		assertFalse(touchAt(rect, ctx, 110, 57));
	}

	static Action channels(int mode) {
		StreamUtil out = new StreamUtil();
		out.writeShort(ScriptRegistry.idOf("ChannelValueOp"));
		// Byte 0, then the mode, then one switch index per channel.
		out.writeByte(0);
		out.writeByte(mode);
		out.writeShort(0); // switch for channel 1
		out.writeShort(1); // switch for channel 2
		return ScriptRegistry.readAction(new DataReader(out.toByteArray()));
	}

	@Test
	public void channelsFollowTheirSwitchesOnASpriteOnly() {
		GameResources res = GameResources.getInstance();
		res.boolA = new boolean[] { true, true };
		Sprite sprite = new Sprite();
		channels(2).execute(res, new ActionContext(sprite), new Continuation());
		// With both switches on, mode 2 sets channels to 3. With switch 1 off, mode 1 sets it to
		// 1.
		assertEquals(3, sprite.channels);
		res.boolA[1] = false;
		channels(1).execute(res, new ActionContext(sprite), new Continuation());
		assertEquals(1, sprite.channels);
		// Another kind of object is left as it is.
		Sequence group = new Sequence();
		// There is nothing to assert; the action must leave a non-sprite alone without throwing.
		channels(2).execute(res, new ActionContext(group), new Continuation());
	}
}

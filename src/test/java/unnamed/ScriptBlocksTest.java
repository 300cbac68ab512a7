package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenvivik.GameAppBase;
import project.zjcs3d2.StartGame;

/**
 * Script blocks inside blocks, from the start on a db.bin made here: the world's agents run them at
 * load, and the ticks after BACK run on the ones that wait for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptBlocksTest {
	StreamUtil out = new StreamUtil();

	void id(String type) {
		out.writeShort(ScriptRegistry.idOf(type));
	}

	/** SetValueAction: game variable = a constant. */
	void set(int variable, int value) {
		id("SetValueAction");
		out.writeByte(4);
		out.writeInt(variable);
		out.writeByte(0);
		out.writeInt(value);
	}

	/** ByteSetCondition: holds until BACK (the game's key bits 80) is pressed. */
	void waitForBack() {
		id("ByteSetCondition");
		out.writeBytes(new byte[] { 80 });
	}

	/** VariableBranchAction: its count of arms; the arms and then branchOn follow. */
	void branch(int arms) {
		id("VariableBranchAction");
		out.writeShort(arms);
	}

	void branchOn(int variable) {
		out.writeShort(variable);
	}

	/**
	 * Hands back the script built so far and starts a fresh buffer, so the next agent's script
	 * does not begin with this one's bytes.
	 */
	byte[] script() {
		byte[] script = out.toByteArray();
		out = new StreamUtil();
		return script;
	}

	float variable(int index) {
		return GameResources.getInstance().getScaled(index);
	}

	@Test
	public void aWaitInsideABranchArmOrARepeatHoldsItsBlockAndTheOuterOne() throws Exception {
		GameData data = new GameData();
		// The arm {wait; variable 1 = 1}, then variable 2 = 1.
		out.writeShort(2);
		branch(1);
		// The arm is a block of two actions, the wait and the set.
		id("Continuation");
		out.writeShort(2);
		waitForBack();
		set(1, 1);
		branchOn(0);
		set(2, 1);
		short arm = data.agent(script());
		// Repeat {an arm by variable 3: variable 3 = 1, or skip; wait}, then variable 4 = 1.
		out.writeShort(2);
		id("RepeatNode");
		// The repeat's block holds two actions, the branch and the wait.
		out.writeShort(2);
		// Variable 3 picks the arm. It starts at 0, so the first pass sets it to 1, and the next
		// pass takes arm 1, the skip.
		branch(2);
		set(3, 1);
		id("SkipAction");
		branchOn(3);
		waitForBack();
		set(4, 1);
		short repeat = data.agent(script());
		// An arm of one action (variable 5 = 1), then a wait, then variable 6 = 1.
		out.writeShort(3);
		branch(1);
		set(5, 1);
		branchOn(0);
		waitForBack();
		set(6, 1);
		short single = data.agent(script());
		data.world = new short[] { arm, repeat, single };

		StartGame.launch();
		data.install();
		// Records an earlier test of this JVM left waiting, and a key it left latched.
		Conditions.waiting.removeAllElements();
		ByteMatcher.advanceFrame();
		ByteMatcher.advanceFrame();
		// Four frames at load. The waits hold, so nothing after them has run yet.
		StartGame.run(4);
		assertEquals("arm's rest", 0, variable(1), 0);
		assertEquals("after the branch", 0, variable(2), 0);
		assertEquals("the repeat's first arm", 1, variable(3), 0);
		assertEquals("after the repeat", 0, variable(4), 0);
		assertEquals("single arm", 1, variable(5), 0);
		assertEquals("after the wait after a single arm", 0, variable(6), 0);

		// One press of BACK releases all three waits at once.
		GameAppBase.instance.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		StartGame.frames(4);
		assertEquals(1, variable(1), 0);
		assertEquals(1, variable(2), 0);
		assertEquals("the repeat ran again, to its skip, and its block went on", 1, variable(4), 0);
		assertEquals(1, variable(6), 0);
	}
}

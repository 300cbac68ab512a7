package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Script actions that set the game's global switches and the server event (FlagAction,
 * ServerEventAction, ToggleEffect, ToggleByteAction), read through ScriptRegistry from data made
 * here and run by the world's agent from the README's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptStateActionsTest {
	private GameResources res;
	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private DataOutputStream out = new DataOutputStream(bytes);

	@Before
	public void setUp() {
		// These switches are static and outlive a test, so each test starts with all of them off.
		// Otherwise the first test could pass on values left by another test.
		Conditions.waiting.removeAllElements();
		Clock.setSwitch(false);
		AudioSettings.soundEnabled = false;
		AudioSettings.musicEnabled = false;
		PlayerStats.getInstance().on = false;
	}

	private void id(String type) throws IOException {
		// A negative id means ScriptRegistry has no such type. The assertion names the type
		// instead of writing a bad id into the script.
		short id = ScriptRegistry.idOf(type);
		assertTrue(type, id >= 0);
		out.writeShort(id);
	}

	private void toggleEffect(int mode, boolean flag) throws IOException {
		id("ToggleEffect");
		out.writeByte(mode);
		out.writeBoolean(flag);
	}

	/** Starts the game on a db.bin of 219 switches (FlagAction writes switch 218), its world's agent running the actions. */
	private void run(int actions) throws Exception {
		// The count passed to run must equal the number of actions written, which is 4 in both
		// tests.
		StreamUtil script = AudioTest.actions(actions);
		GameData.raw(script, bytes.toByteArray());
		GameData data = new GameData();
		data.flags = new boolean[219];
		res = data.start(script);
		// None of these actions waits, so the whole script has finished within start.
		assertFalse(res.agents[0].context.script.isRunning());
	}

	@Test
	public void actionsSetTheSwitchesAndTheServerEventInOrder() throws Exception {
		id("FlagAction");
		out.writeBoolean(true);
		id("ServerEventAction");
		out.writeBoolean(true);
		out.writeUTF("Cup");
		out.writeUTF("starts");
		out.writeUTF("today");
		out.writeInt(7);
		toggleEffect(2, true);
		id("ToggleByteAction");
		out.writeByte(0);
		run(4);

		assertTrue(Clock.switchState);
		assertTrue(res.boolA[218]);
		assertTrue(Clock.enabled);
		assertEquals(7, Clock.timeIndex);
		assertEquals("Cup", Clock.title);
		assertEquals("starts", Clock.text);
		assertEquals("today", Clock.content);
		assertTrue(AudioSettings.soundEnabled);
		assertTrue(AudioSettings.musicEnabled);
		assertTrue(PlayerStats.getInstance().on);
	}

	@Test
	public void toggleModesPickTheirSwitchAndOthersChangeNothing() throws Exception {
		// Mode 2 turned both sound and music on above. Modes 1 and 3 together leave sound off and
		// only music on.
		toggleEffect(1, true);
		toggleEffect(3, true);
		// Each ToggleByteAction flips PlayerStats's on, so the pair ends where setUp left it.
		id("ToggleByteAction");
		out.writeByte(0);
		id("ToggleByteAction");
		out.writeByte(0);
		run(4);

		assertFalse(AudioSettings.soundEnabled);
		assertTrue(AudioSettings.musicEnabled);
		// Two toggles bring the state back.
		assertFalse(PlayerStats.getInstance().on);
	}
}

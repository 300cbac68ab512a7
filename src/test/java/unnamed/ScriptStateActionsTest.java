package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

/**
 * Script actions that set the game's global switches and the server event (FlagAction,
 * ServerEventAction, ToggleEffect, ToggleByteAction), read from script data made here in
 * DataReader's format through ScriptRegistry and run as GameResources runs an agent.
 */
public class ScriptStateActionsTest {
	private GameResources res;
	private ByteArrayOutputStream bytes;
	private DataOutputStream out;

	@Before
	public void setUp() throws IOException {
		res = new GameResources();
		// Header: no variables, 219 switches (FlagAction writes switch 218), no tables, no timers.
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);
		o.writeShort(0);
		o.writeShort(219);
		for (int i = 0; i < 219; i++) o.writeBoolean(false);
		o.writeShort(0);
		o.writeShort(0);
		o.writeShort(0);
		o.writeShort(0);
		o.writeInt(0);
		res.readHeader(new DataReader(b.toByteArray()));
		try {
			java.lang.reflect.Field f = GameResources.class.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, res);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		bytes = new ByteArrayOutputStream();
		out = new DataOutputStream(bytes);
		Conditions.waiting.removeAllElements();
		Clock.setSwitch(false);
		AudioSettings.soundEnabled = false;
		AudioSettings.musicEnabled = false;
		PlayerStats.getInstance().on = false;
	}

	private void id(String type) throws IOException {
		short id = ScriptRegistry.idOf(type);
		assertTrue(type, id >= 0);
		out.writeShort(id);
	}

	private void toggleEffect(int mode, boolean flag) throws IOException {
		id("ToggleEffect");
		out.writeByte(mode);
		out.writeBoolean(flag);
	}

	private void run(int actions) throws IOException {
		assertFalse(ScriptValueActionsTest.spawn(res, 0, actions, bytes.toByteArray()).context.script.isRunning());
	}

	@Test
	public void actionsSetTheSwitchesAndTheServerEventInOrder() throws IOException {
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
	public void toggleModesPickTheirSwitchAndOthersChangeNothing() throws IOException {
		toggleEffect(1, true);
		toggleEffect(3, true);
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

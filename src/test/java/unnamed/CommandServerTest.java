package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInGameServer;

/**
 * The command and sync tasks' round trips with the game's server, here the loopback stand-in that
 * the zjcs3d2.server setting points the game at, started by their script actions; and the script's
 * ClearAction, which lets go of the task running.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandServerTest {
	StandInGameServer server = new StandInGameServer();
	GameResources res;

	@Before
	public void start() throws Exception {
		server.timestamp = 1234567L;
		server.start();
		System.setProperty(SocketNetworkChannel.SERVER_PROPERTY, server.address());
	}

	@After
	public void stop() throws Exception {
		server.stop();
		System.clearProperty(SocketNetworkChannel.SERVER_PROPERTY);
	}

	/** A script block of one action: the count, the action's id; its fields follow. */
	static StreamUtil script(String type) {
		StreamUtil data = AudioTest.actions(1);
		data.writeShort(ScriptRegistry.idOf(type));
		return data;
	}

	/** Starts the game, whose world runs the script; db.bin's string 0 is the host. */
	void run(StreamUtil script) throws Exception {
		GameData data = new GameData();
		// A .invalid name never resolves, so any reply can only come through the setting.
		data.strings = new String[] { "server.invalid" };
		res = data.start(script);
	}

	/** SpawnObjectCommand: sends the commands to the server named by the setting, its result into variable 5. */
	static void commands(StreamUtil script, int... commands) {
		script.writeShort(ScriptRegistry.idOf("SpawnObjectCommand"));
		script.writeByte(0);
		script.writeShort(0); // port variable
		script.writeShort(0); // host string
		script.writeInt(0);
		script.writeShort(5); // result variable
		script.writeShort(commands.length);
		for (int command : commands) {
			script.writeShort(command);
		}
	}

	/**
	 * Polls every 20 ms, up to 100 times (about 2 s), until the variable is non-zero. 0 means no
	 * result yet; 1 is success and 2 is failure.
	 */
	float runToEnd(TimedTrigger task, int key) throws Exception {
		// With null, it waits on a task that the script has started.
		if (task != null) TaskRunner.getInstance().submit(task);
		for (int i = 0; i < 100 && res.getScaled(key) == 0f; i++) {
			Thread.sleep(20);
		}
		return res.getScaled(key);
	}

	@Test
	public void twoTasksStartedInOneTickBothGetTheirReplyAndTheTimestampIsTaken() throws Exception {
		StreamUtil script = AudioTest.actions(2);
		script.writeShort(ScriptRegistry.idOf("SpawnAction"));
		script.writeByte(0);
		script.writeShort(0); // port variable (the setting names the port)
		script.writeShort(0); // host string
		script.writeInt(0);
		script.writeShort(6); // result variable
		script.writeShort(0); // no commands
		// Sends commands 2, 3 and 10, with the result into variable 5, in the same tick as the
		// SpawnAction above.
		commands(script, 2, 3, 10);
		run(script);
		assertEquals(1f, runToEnd(null, 5), 0f);
		assertEquals(1f, runToEnd(null, 6), 0f);
		assertEquals(1234567L, res.timestamp);
	}

	@Test
	public void theGlobalDataSyncTakesNewerDataAndKeepsItLocally() throws Exception {
		server.version = 2;
		server.level = 3;
		server.timestamp = 99L;
		StreamUtil data = script("SpawnAction");
		data.writeByte(0);
		data.writeShort(0); // port variable
		data.writeShort(0); // host string
		data.writeInt(0);
		data.writeShort(6); // result variable
		data.writeShort(0); // no commands
		run(data);
		assertEquals(1f, runToEnd(null, 6), 0f);
		assertEquals(99L, res.timestamp);
		// The synced data is kept in the local record named "globalnew".
		SaveRecord record = new SaveRecord("globalnew");
		assertTrue(record.load());
		assertEquals(2, record.version);
		assertEquals(3, record.level);
		assertArrayEquals(server.data, record.data);
		// The same level again is not sent back.
		server.level = 3;
		server.data = null;
		// The result goes into variable 7 this time, so the earlier 1 in variable 6 cannot pass
		// the check.
		assertEquals(1f, runToEnd(new SyncGlobalDataTask(0, (short) 7, "server.invalid", 1), 7), 0f);
	}

	@Test
	public void anUnreachableServerFailsTheTask() throws Exception {
		run(AudioTest.actions(0));
		// A port held by a socket that doesn't listen refuses; a freed port could be taken by the
		// connection itself as its own end on loopback, which then reads back its own request.
		try (Socket closed = new Socket()) {
			closed.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
			System.setProperty(SocketNetworkChannel.SERVER_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress() + ":" + closed.getLocalPort());
			SendCommandsTask task = new SendCommandsTask(0, (short) 5, "server.invalid", 1, new short[] { 3 });
			// 2 is the failed result.
			assertEquals(2f, runToEnd(task, 5), 0f);
		}
	}

	@Test
	public void clearingTheTasksLetsGoOfTheOneRunning() throws Exception {
		// A server that takes the connection and never answers keeps the command task running.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty(SocketNetworkChannel.SERVER_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress() + ":" + silent.getLocalPort());
			StreamUtil script = AudioTest.actions(3);
			commands(script, 3);
			// The script stops for a key, so ClearAction runs only once the task is connected.
			GameData.raw(script, ScriptSystemTest.waitForKey());
			script.writeShort(ScriptRegistry.idOf("ClearAction"));
			run(script);
			// Accepting first makes sure the task has connected before it is cleared.
			try (Socket connection = silent.accept()) {
				assertNotNull(TaskRunner.getInstance().current);
				ScriptSystemTest.pressKey();
				// Two ticks let the script take the key and run ClearAction.
				ScriptSystemTest.ticks(2);
				assertNull(TaskRunner.getInstance().current);
				// A cleared task has written no result.
				assertEquals(0f, res.getScaled(5), 0f);
			}
			// Its connection closed, it ends as failed.
			assertEquals(2f, runToEnd(null, 5), 0f);
		}
	}

	@Test
	public void theDataSyncConditionTakesTheTilesAndTimestampThenItsBlockGoesOn() throws Exception {
		StreamUtil data = script("DataSyncCondition");
		data.writeByte(0);
		data.writeShort(0); // port variable (the setting names the port)
		data.writeShort(0); // host string
		data.writeShort(0); // no commands
		run(data);
		// The block ended because the condition was met.
		assertFalse(res.agents[0].context.script.isRunning());
		assertEquals(1234567L, res.timestamp);
		assertEquals(0, res.valueLists.length);
	}
}

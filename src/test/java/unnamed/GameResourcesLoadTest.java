package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.zjcs3d2.StartGame;

/**
 * db.bin as the game loads it at the README's start (GameTime calls GameResources.loadFromPath),
 * and the use counters that the ticks advance (tickCounters).
 */
@RunWith(RobolectricTestRunner.class)
public class GameResourcesLoadTest {

	static GameResources start(GameData data) throws Exception {
		StartGame.launch();
		// Null keeps the shipped db.bin.
		if (data != null) {
			data.install();
		}
		// The first two frames load the data.
		StartGame.run(2);
		return GameResources.getInstance();
	}

	@Test
	public void shippedDbBinLoads() throws Exception {
		GameResources res = start(null);
		// The shipped db.bin has every table empty.
		assertEquals(0, res.intProps.size());
		assertEquals(0, res.dataA.size());
		assertEquals(0, res.strings.length);
		assertEquals(0, res.packs.length);
		// With no images and no animations named, everything unloads.
		res.unloadAll();
	}

	@Test
	public void tablesLoadIntoWhatTheGameReads() throws Exception {
		GameData data = new GameData();
		data.strings = new String[] { "hello" };
		// dataA: a table of two shorts and an empty table; dataC: one point table, the second
		// entry null; dataD: a null table and a table of one; dataE: a table of three slots,
		// filled at run time.
		data.dataA = new short[][] { { 5, -7 }, {} };
		data.dataC = new Point[][] { { new Point(3, 4), null } };
		data.dataD = new short[][] { null, { 9 } };
		// Three empty slots that run time fills.
		data.objectTables = new byte[][][] { new byte[3][] };
		GameResources res = start(data);
		assertEquals("hello", res.getString(0));
		assertEquals(new Short((short)-7), res.dataA.getTable(0).get(1));
		assertEquals(0, res.dataA.getTable(1).size);
		assertEquals(0, res.dataB.size());
		Point p = (Point)res.dataC.getTable(0).get(0);
		assertEquals(3, p.x);
		assertEquals(4, p.y);
		assertNull(res.dataC.getTable(0).get(1));
		assertNull(res.dataD.getTable(0));
		assertEquals(new Short((short)9), res.dataD.getTable(1).get(0));
		assertEquals(3, res.dataE.getTable(0).size);
		assertNull(res.dataE.getTable(0).get(2));
		// Nothing in this data fills ExtraResources.
		assertEquals(0, ExtraResources.getInstance().data.length);
	}

	@Test
	public void idleImagesAreReleasedAfterMaxCountTicks() throws Exception {
		GameData data = new GameData();
		data.imageNames = new String[] { "icon" };
		GameResources res = start(data);
		Texture icon = res.takeImage(0);
		assertTrue(icon.isLoaded());
		// Two ticks of the world (33 ms each).
		GameTime.getInstance().advanceLoading(66);
		res.releaseExpired((short)2);
		assertTrue(icon.isLoaded());
		GameTime.getInstance().advanceLoading(33);
		res.releaseExpired((short)2);
		assertFalse(icon.isLoaded());
	}
}

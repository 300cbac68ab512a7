package unnamed;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenvivik.GameAppBase;
import project.zjcs3d2.MainGame;

/**
 * db.bin as the game loads it (GameTime calls GameResources.loadFromPath at start), the use
 * counters that tickCounters advances, and the saves kept in the app's own files.
 */
@RunWith(RobolectricTestRunner.class)
public class GameResourcesLoadTest {

	@Before
	public void start() throws Exception {
		// The game starts as a fresh process would, up to its GL surface.
		GameAppBase.instance = null;
		Field loadingBar = NativeBridge.class.getDeclaredField("instance");
		loadingBar.setAccessible(true);
		loadingBar.set(null, null);
		GameSurfaceView.initialized = false;
		System.setProperty("zjcs3d2.gl", "gl.StandInGL20");
		Robolectric.buildActivity(MainGame.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		GameSurfaceView.renderer.onSurfaceCreated(null, null);
	}

	/** A db.bin: an empty header, then the given image names and the script tables. */
	private static byte[] db(String[] imageNames) {
		StreamUtil out = new StreamUtil();
		out.write(new float[2]);
		out.write(new boolean[2]);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeInt(0);
		out.writeShort(0);
		writeStrings(out, imageNames);
		writeStrings(out, new String[] { "hello" });
		for (int i = 0; i < 3; i++) {
			writeStrings(out, new String[0]);
		}
		out.writeShort(0);
		writeStrings(out, new String[0]);
		writeStrings(out, new String[0]);
		out.writeShort(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeShort(0);
		// dataA: a table of two shorts and an empty table.
		out.writeShort(2);
		out.writeShort(2);
		out.writeShort(5);
		out.writeShort(-7);
		out.writeShort(0);
		// dataB: none.
		out.writeShort(0);
		// dataC: one point table, the second entry null.
		out.writeShort(1);
		out.writeShort(2);
		out.writeByte(1);
		out.writeShort(3);
		out.writeShort(4);
		out.writeByte(0);
		// dataD: a null table and a table of one.
		out.writeShort(2);
		out.writeShort(-1);
		out.writeShort(1);
		out.writeShort(9);
		// dataE: a table of three slots, filled at run time.
		out.writeShort(1);
		out.writeShort(3);
		for (int i = 0; i < 3; i++) {
			out.writeByte(0);
		}
		for (int i = 0; i < 5; i++) {
			out.writeShort(0);
		}
		out.writeByte(0);
		out.writeShort(0);
		return out.toByteArray();
	}

	private static void writeStrings(StreamUtil out, String[] strings) {
		out.writeShort(strings.length);
		for (int i = 0; i < strings.length; i++) {
			out.writeString(strings[i]);
		}
	}

	@Test
	public void shippedDbBinLoads() {
		GameResources res = new GameResources();
		res.loadFromPath("/db.bin");
		assertEquals(0, res.intProps.size());
		assertEquals(0, res.dataA.size());
		assertEquals(0, res.strings.length);
		assertEquals(0, res.packs.length);
	}

	@Test
	public void tablesLoadIntoWhatTheGameReads() {
		GameResources res = new GameResources();
		res.load(new DataReader(db(new String[0])));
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
		assertEquals(0, ExtraResources.getInstance().data.length);
	}

	@Test
	public void idleImagesAreReleasedAfterMaxCountTicks() {
		GameResources res = new GameResources();
		res.load(new DataReader(db(new String[] { "icon" })));
		Texture icon = res.takeImage(0);
		assertTrue(icon.isLoaded());
		res.tickCounters();
		res.tickCounters();
		res.releaseExpired((short)2);
		assertTrue(icon.isLoaded());
		res.tickCounters();
		res.releaseExpired((short)2);
		assertFalse(icon.isLoaded());
	}

	@Test
	public void saveRecordIsWrittenAndReadBack() {
		GameResources res = new GameResources();
		res.load(new DataReader(db(new String[0])));
		res.loadRecord();
		assertEquals(0f, res.getScaled(1), 0f);
		res.setSpeedValue(1, 1.5f);
		res.boolA[0] = true;
		res.saveRecord();
		GameResources other = new GameResources();
		other.load(new DataReader(db(new String[0])));
		other.loadRecord();
		assertEquals(1.5f, other.getScaled(1), 1e-6f);
		assertTrue(other.boolA[0]);
		other.clearRecord();
		GameResources third = new GameResources();
		third.load(new DataReader(db(new String[0])));
		third.loadRecord();
		assertEquals(0f, third.getScaled(1), 0f);
	}

	@Test
	public void syncRecordKeepsVersionLevelAndData() {
		SaveRecord record = new SaveRecord("gData");
		assertFalse(record.load());
		record.version = 2;
		record.level = 40;
		record.data = new byte[] { 1, 2 };
		record.save();
		SaveRecord back = new SaveRecord("gData");
		assertTrue(back.load());
		assertEquals(2, back.version);
		assertEquals(40, back.level);
		assertArrayEquals(new byte[] { 1, 2 }, back.data);
	}
}

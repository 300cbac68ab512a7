/*
 * Writes fixture bytes in FixtureDef's layout and reads them back twice: through
 * GameResources.readFixtures, which reads a short count and then that many fixtures, and through
 * BodyDef.read, which reads the body's own fields, then a short count and its fixtures in the same
 * layout. Assertions pin where each written value lands.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.junit.Test;

/**
 * The physics entries of db.bin (GameResources.readFixtures) are fixture definitions in
 * FixtureDef's layout, and a body definition reads its fixtures the same way.
 */
public class FixtureDefReadTest {

	/** density, filter, friction, sensor, restitution, then a polygon (type 1) of two points' worth of floats. */
	private static void writePolygonFixture(DataOutputStream out) throws IOException {
		out.writeFloat(2.0F);
		// Three filter shorts follow, read back as categoryBits 4, groupIndex -1 and maskBits
		// 0xFF.
		out.writeShort(0x0004);
		out.writeShort(-1);
		out.writeShort(0x00FF);
		// The tests read this 0.5, the boolean and the 0.25 back from originX, dirty and originY.
		out.writeFloat(0.5F);
		out.writeBoolean(true);
		out.writeFloat(0.25F);
		out.writeByte(1);
		out.writeByte(3);
		// This short counts the floats that follow: six floats, the corners (0, 0), (4, 0) and (0,
		// 2).
		out.writeShort(6);
		float[] xy = { 0.0F, 0.0F, 4.0F, 0.0F, 0.0F, 2.0F };
		for (int i = 0; i < xy.length; i++) {
			out.writeFloat(xy[i]);
		}
	}

	@Test
	public void readVectorsReadsFixtureDefinitions() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(1);
		writePolygonFixture(out);
		Vector entries = GameResources.getInstance().readFixtures(new DataReader(bytes.toByteArray()));
		assertEquals(1, entries.size());
		FixtureDef def = (FixtureDef) entries.elementAt(0);
		assertEquals(2.0F, def.depth, 0.0F);
		assertEquals(4, def.bounds.categoryBits);
		assertEquals(-1, def.bounds.groupIndex);
		assertEquals(0xFF, def.bounds.maskBits);
		assertEquals(0.5F, def.originX, 0.0F);
		assertTrue(def.dirty);
		assertEquals(0.25F, def.originY, 0.0F);
		PolygonCollisionShape shape = (PolygonCollisionShape) def.node;
		// The raw vertices become a hull once the scene node transforms them (type 3).
		PolygonCollisionShape placed = (PolygonCollisionShape) shape.transformed(0.0F, 0.0F, 1.0F, false, false);
		assertEquals(3, placed.vertexCount);
		// A triangle's centroid is the mean of its corners: (0 + 4 + 0) / 3 = 4/3 and (0 + 0 + 2)
		// / 3 = 2/3.
		assertEquals(4.0F / 3.0F, placed.centroid.x, 0.001F);
		assertEquals(2.0F / 3.0F, placed.centroid.y, 0.001F);
	}

	@Test
	public void bodyDefReadsItsFixturesAfterItsFields() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// An int type of 2, read back as def.type.
		out.writeInt(2);
		out.writeBoolean(true);
		out.writeBoolean(true);
		out.writeFloat(0.5F);
		out.writeFloat(0.0F);
		out.writeFloat(0.0F);
		out.writeBoolean(true);
		out.writeBoolean(false);
		out.writeBoolean(false);
		out.writeFloat(1.0F);
		out.writeFloat(0.0F);
		out.writeFloat(1.0F);
		// The only 2.0 among the body's fields; the test reads it back as linearVelocity.y.
		out.writeFloat(2.0F);
		out.writeFloat(10.0F);
		// Read back as position.y.
		out.writeFloat(20.0F);
		// After the body's fields come a fixture count of 1 and that fixture.
		out.writeShort(1);
		writePolygonFixture(out);
		BodyDef def = new BodyDef();
		def.read(new DataReader(bytes.toByteArray()));
		assertEquals(2, def.type);
		assertEquals(0.5F, def.angle, 0.0F);
		assertEquals(2.0F, def.linearVelocity.y, 0.0F);
		assertEquals(20.0F, def.position.y, 0.0F);
		assertEquals(1, def.fixtures.size());
		assertTrue(def.fixtures.elementAt(0) instanceof FixtureDef);
	}
}

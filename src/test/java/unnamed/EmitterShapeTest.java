/*
 * Builds shape bytes with base plus each type's own fields, and lets Shape.readShape pick the
 * shape class from the type byte. Each shape's update builds its spawn path from the header, with
 * key times spread over the header's duration, and the rectangle's draw places a particle at a
 * path time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * The emitter shapes, read by their type byte, build their spawn paths from the effect's header
 * and place particles on them.
 */
public class EmitterShapeTest {

	/**
	 * Writes the common fields, then the given floats as the type's own fields, and reads the
	 * result back as a shape.
	 */
	static Shape read(int type, byte mode, float... extra) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bytes);
		base(o, type, mode);
		for (float f : extra) {
			o.writeFloat(f);
		}
		return Shape.readShape(new DataReader(bytes.toByteArray()));
	}

	/** The type byte and the fields every spawner reads, facing the origin. */
	static void base(DataOutputStream o, int type, byte mode) throws IOException {
		o.writeByte(type);
		o.writeFloat(1f);
		o.writeFloat(0f); o.writeFloat(0f); o.writeFloat(0f);
		o.writeFloat(1f); // speed
		o.writeByte(mode);
		// Offset 0, not reversed.
		o.writeFloat(0f);
		o.writeBoolean(false);
		o.writeByte(1); // facing the origin
	}

	@Test
	public void aRectangleOutlineRunsItsPerimeterAndPingPongsBack() throws IOException {
		// Type 2 in mode 2, 100 by 100. Its perimeter is 400, so with a duration of 1 each side
		// takes 0.25.
		GridEmitter grid = (GridEmitter) read(2, (byte) 2, 100f, 100f, 0f);
		EmitContext header = new EmitContext();
		header.duration = 1f;
		grid.update(header);
		float[] times = {0f, 0.25f, 0.5f, 0.75f, 1f};
		float[][] corners = {{0, 0}, {0, 100}, {100, 100}, {100, 0}, {0, 0}};
		for (int i = 0; i < 5; i++) {
			PathKey k = (PathKey) grid.path.keys.elementAt(i);
			assertEquals(times[i], k.time, 1e-6f);
			assertEquals(corners[i][0], k.position.x, 1e-3f);
			assertEquals(corners[i][1], k.position.y, 1e-3f);
		}
		assertEquals(1f, grid.path.length, 0f);

		Emitter emitter = new Emitter(new Session());
		// offsetY serves as the path time. Past the length of 1, it mirrors back: 2 - 1.4 = 0.6.
		emitter.view.offsetY = 1.4f;
		Particle p = new Particle();
		grid.draw(p, emitter.view);
		// Past the end the path is walked back: time 1.4 is the point at 0.6.
		assertEquals(100f, p.position.x, 1e-3f);
		// At 0.6 the point lies 0.1 / 0.25 = 0.4 along the side from (100, 100) to (100, 0), so y
		// is 100 - 40 = 60.
		assertEquals(60f, p.position.y, 1e-3f);
		float len = (float) Math.sqrt(100 * 100 + 60 * 60);
		// Facing the origin at speed 1, the velocity is the unit vector from (100, 60) toward (0,
		// 0).
		assertEquals(-100f / len, p.velocity.x, 1e-5f);
		assertEquals(-60f / len, p.velocity.y, 1e-5f);
	}

	@Test
	public void aPolygonsKeyTimesFollowItsEdges() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bytes);
		base(o, 3, (byte) 1);
		// A 3-4-5 triangle.
		o.writeShort(3);
		float[] corners = {0f, 0f, 3f, 0f, 0f, 4f};
		for (float f : corners) {
			o.writeFloat(f);
		}
		PolyShape poly = (PolyShape) Shape.readShape(new DataReader(bytes.toByteArray()));
		EmitContext header = new EmitContext();
		header.duration = 12f;
		poly.update(header);
		// Edges of 3, 5 and 4 sum to 12, which equals the duration, so the key times are the
		// running lengths 0, 3, 8 and 12. The fourth key closes back at the first corner.
		assertEquals(4, poly.path.keys.size());
		assertEquals(3f, ((PathKey) poly.path.keys.elementAt(1)).time, 1e-5f);
		assertEquals(8f, ((PathKey) poly.path.keys.elementAt(2)).time, 1e-5f);
		assertEquals(12f, poly.path.length, 1e-5f);
	}

	@Test
	public void aTextSpawnsOnItsCharactersAndSkipsSpaces() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bytes);
		base(o, 4, (byte) 3);
		o.writeUTF("A B");
		o.writeFloat(10f);
		TextShape text = (TextShape) Shape.readShape(new DataReader(bytes.toByteArray()));
		text.update(new EmitContext());
		// The space yields no point. The A and B points land at 5 and 25, two cells of 10 apart.
		assertEquals(2, text.path.points.length);
		assertEquals(5f, ((Vector3) text.path.points[0]).x, 1e-5f);
		assertEquals(25f, ((Vector3) text.path.points[1]).x, 1e-5f);
	}
}

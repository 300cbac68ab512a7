package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * A particle effect read from its data spawns at its rate on its shape, and its particles age,
 * fall under its behaviour and die.
 */
public class ParticleEmitterTest {

	/** A circle shape (type 0) of radius 10, mode 0 (random point on the outline). */
	static void circle(DataOutputStream o) throws IOException {
		o.writeByte(0);
		o.writeFloat(1f); // scale
		o.writeFloat(0f); o.writeFloat(0f); o.writeFloat(0f); // position
		o.writeFloat(1f); // speed
		o.writeByte(0); // mode
		o.writeFloat(0f); // offset
		o.writeBoolean(false); // reversed
		o.writeByte(0); // facing
		o.writeFloat(10f); // radius
	}

	/** An effect whose parameters are absent except duration, a constant curve of life. */
	static void settings(DataOutputStream o, float life) throws IOException {
		settings(o, new String[] { "duration" }, new float[] { life });
	}

	/**
	 * An effect whose parameters are absent except those named, each a constant curve (one key)
	 * of its values (a colour's red, green and blue).
	 */
	static void settings(DataOutputStream o, String[] names, float[]... values) throws IOException {
		// These are the same three leading values ParticleModifierTest writes before its
		// parameters.
		o.writeBoolean(true);
		o.writeFloat(1f);
		o.writeBoolean(false);
		// The stream carries no names, so the parameters must come in ORDER. A name out of place
		// shifts every read after it.
		for (String name : ParticleModifierTest.ORDER) {
			int at = java.util.Arrays.asList(names).indexOf(name);
			o.writeBoolean(at >= 0);
			if (at >= 0) {
				// Each parameter is one key at time 0 and its values, then the same trailing float
				// and two flags as in ParticleModifierTest.
				o.writeShort(1);
				o.writeFloat(0f);
				for (float v : values[at]) {
					o.writeFloat(v);
				}
				o.writeFloat(0f);
				o.writeBoolean(false);
				o.writeBoolean(false);
			}
		}
	}

	/** An effect's data up to its sprite: one circle, the header and the settings. */
	static void head(DataOutputStream o, boolean loop) throws IOException {
		// The number of shapes is written as a short.
		o.writeShort(1);
		circle(o);
		o.writeFloat(1f); // header: duration
		// A rate of 4 over a duration of 1 is one spawn every 0.25.
		o.writeFloat(4f); // rate
		o.writeInt(4); // items
		o.writeBoolean(loop);
		// Each particle's life is 1.
		settings(o, 1f);
	}

	/** An effect's data after its sprite: a gravity behaviour and a one-key transform track. */
	static void tail(DataOutputStream o) throws IOException {
		o.writeShort(1); // one behaviour: gravity (type 0) straight down
		o.writeByte(0);
		o.writeFloat(0f); o.writeFloat(-1f); o.writeFloat(0f);
		o.writeFloat(10f);
		o.writeFloat(0f);
		o.writeShort(1); // transform track, one key
		o.writeFloat(0f);
		// The one transform key at time 0 carries five values of 1.
		for (int i = 0; i < 5; i++) {
			o.writeFloat(1f);
		}
	}

	static Session session(boolean loop) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bytes);
		head(o, loop);
		tail(o);
		DataReader r = new DataReader(bytes.toByteArray());
		// Session.read reads these in this order, with the sprite (which needs the Engine's
		// texture) between the settings and the behaviours.
		Session s = new Session();
		s.getShapes().read(r);
		s.getHeader().read(r);
		s.getSettings().readFrom(r);
		s.behaviors.read(r);
		s.getTransformTrack().read(r);
		s.refresh();
		return s;
	}

	@Test
	public void spawnsAtItsRateOnItsShapeThenTheParticlesAgeAndDie() throws IOException {
		// The pool is shared and static, so this clears any pool another test left behind.
		ParticlePool.instance = null;
		Emitter emitter = new Emitter(session(false));
		for (int i = 0; i < 3; i++) {
			// Three steps of 0.25 at rate 4 give three spawns.
			emitter.update(0.25f);
		}
		ItemList2 list = emitter.view.camera;
		assertEquals(3, list.size());
		list.reset();
		Particle oldest = (Particle) list.next();
		// The oldest was spawned on the first step. Its age is 0.75 and 1 - 0.75 = 0.25 of its
		// life remains.
		assertEquals(0.75f, oldest.age, 1e-6f);
		assertEquals(0.25f, oldest.lifeRemaining, 1e-6f);
		assertEquals(-1f, oldest.velocity.y, 1e-6f);
		assertTrue(oldest.speedMultiplier > 0);

		// The emission time (1) is over: no new particle, and the oldest dies at its life of 1.
		emitter.update(0.25f);
		// The fourth step brings the emitter to its duration of 1 and the oldest particle to age
		// 1, so two particles remain.
		assertEquals(2, list.size());
		emitter.update(0.25f);
		emitter.update(0.25f);
		// The two left reach age 1 on the next two steps.
		assertEquals(0, list.size());
	}

	@Test
	public void spawnedParticlesStartOnTheCircle() throws IOException {
		ParticlePool.instance = null;
		Emitter emitter = new Emitter(session(true));
		Particle p = emitter.spawn();
		// The circle's path is built around origin + radius, before the particle moves.
		float dx = p.position.x - 10f;
		float dy = p.position.y - 10f;
		assertEquals(10f, (float) Math.sqrt(dx * dx + dy * dy), 0.5f);
		assertEquals(1f, p.lifeTotal, 1e-6f);
	}

	@Test
	public void aLoopingEmitterKeepsSpawningAndAStoppedOneDoesNot() throws IOException {
		ParticlePool.instance = null;
		Emitter emitter = new Emitter(session(true));
		// Eight steps of 0.25 are 2 s, past the duration of 1, yet a looping emitter still spawns.
		for (int i = 0; i < 8; i++) {
			emitter.update(0.25f);
		}
		// One spawn every 0.25, each particle dying on its fourth step: three are alive after a step.
		assertEquals(3, emitter.view.camera.size());
		// Once stopped it spawns nothing. The three alive die within three steps, and a fourth
		// step gives a margin.
		emitter.setStopped(true);
		for (int i = 0; i < 4; i++) {
			emitter.update(0.25f);
		}
		assertEquals(0, emitter.view.camera.size());
	}

	@Test
	public void anExhaustedPoolSpawnsNothing() throws IOException {
		// A pool of two particles, so the third spawn returns null.
		ParticlePool.instance = new ParticlePool(2);
		Emitter emitter = new Emitter(session(true));
		emitter.spawn();
		emitter.spawn();
		assertNull(emitter.spawn());
		// The small pool is cleared so later tests do not inherit it.
		ParticlePool.instance = null;
	}
}

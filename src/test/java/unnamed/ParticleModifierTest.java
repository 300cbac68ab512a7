/*
 * Checks the modifiers EffectSettings builds from its present parameters. settings writes a stream
 * in which only the named parameters carry a curve, then reads and resets it. apply runs the
 * result over one particle of age 0.5 whose scale, alpha and rotation factors are set to distinct
 * values. Each test then reads back the particle fields those modifiers write, and the last test
 * samples a FloatParam directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

/**
 * Each present parameter of an effect becomes a modifier that sets its particle field from its
 * curve at the particle's age. Every curve here runs from 0 at age 0 to 2 at age 1, so at age 0.5
 * it gives 1.
 */
public class ParticleModifierTest {
	// EffectSettings' stream order of its parameters.
	static final String[] ORDER = {"alpha", "color", "blur", "shake", "pulse", "scale", "glow", "wobble",
			"bounce", "spin", "fade", "brightness", "contrast", "duration", "saturation", "gamma",
			"offsetX", "offsetY", "offsetZ"};

	Particle particle;

	/**
	 * The stream starts with a header of true, 1 and false, then has a presence flag for each name
	 * in ORDER. A present parameter carries a key count of 2, two keys each made of a time and its
	 * value channels, then a trailing float and two false flags. ORDER must match the reader's
	 * order, or the flags land on the wrong parameters.
	 */
	static EffectSettings settings(String... present) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bytes);
		o.writeBoolean(true);
		o.writeFloat(1f);
		o.writeBoolean(false);
		for (String name : ORDER) {
			boolean on = java.util.Arrays.asList(present).contains(name);
			o.writeBoolean(on);
			if (!on) {
				continue;
			}
			o.writeShort(2);
			for (int k = 0; k < 2; k++) {
				o.writeFloat(k);
				int channels = name.equals("color") ? 3 : 1;
				for (int c = 0; c < channels; c++) {
					// At key 1 a colour writes 2 * (c + 1) / 3, which is 2/3, 4/3 and 2. At age
					// 0.5 red, green and blue are therefore expected as 1/3, 2/3 and 1.
					o.writeFloat(2f * k * (c + 1) / channels);
				}
			}
			o.writeFloat(0f);
			o.writeBoolean(false);
			o.writeBoolean(false);
		}
		EffectSettings s = new EffectSettings();
		s.readFrom(new DataReader(bytes.toByteArray()));
		// As Session.refresh does after reading, so the curves are sampled.
		s.resetAll();
		return s;
	}

	/** Runs the settings over one particle of age 0.5, as Emitter.update does. */
	void apply(EffectSettings s) {
		// Clearing the shared pool singleton first keeps this run from using a pool instance that
		// an earlier test left set.
		ParticlePool.instance = null;
		ItemList2 list = new ItemList2(1, ParticlePool.getInstance());
		particle = (Particle) list.add();
		particle.reset();
		particle.age = 0.5f;
		particle.startScale = 0.5f;
		particle.endScale = 0.25f;
		particle.scaleFactor = 2f;
		particle.alphaFactor = 3f;
		particle.rotationFactor = 4f;
		s.applyTo(list);
	}

	@Before
	public void fresh() {
		ParticlePool.instance = null;
	}

	@Test
	public void motionModifiers() throws IOException {
		apply(settings("offsetX", "offsetY", "offsetZ", "wobble", "bounce", "pulse", "shake", "fade", "blur"));
		assertEquals(1f, particle.driftX, 1e-5f);
		assertEquals(1f, particle.driftY, 1e-5f);
		assertEquals(1f, particle.driftZ, 1e-5f);
		assertEquals(1f, particle.accumX, 1e-5f);
		assertEquals(1f, particle.accumY, 1e-5f);
		assertEquals(1.5f, particle.accumZ, 1e-5f);
		// shake turns the velocity to the angle originX + 1 radian.
		assertEquals(Math.cos(1), particle.velocity.x, 1e-5f);
		assertEquals(Math.sin(1), particle.velocity.y, 1e-5f);
		assertEquals(1.25f, particle.speedMultiplier, 1e-5f);
		assertEquals(1f, particle.gravity, 1e-5f);
	}

	@Test
	public void sizeRotationAndLifeModifiers() throws IOException {
		apply(settings("scale", "glow", "spin", "gamma", "duration"));
		assertEquals(2f, particle.scaleStart, 1e-5f);
		assertEquals(1f, particle.currentScale, 1e-5f);
		assertEquals(4f, particle.rotation, 1e-5f);
		assertEquals(1f, particle.radius, 1e-5f);
		assertEquals(1f, particle.lifeTotal, 1e-5f);
	}

	@Test
	public void colourAndAlphaModifiers() throws IOException {
		apply(settings("alpha", "color", "brightness", "contrast", "saturation"));
		assertEquals(1f, particle.colorA, 1e-5f);
		assertEquals(1f / 3, particle.color.red, 1e-5f);
		assertEquals(2f / 3, particle.color.green, 1e-5f);
		assertEquals(1f, particle.color.blue, 1e-5f);
		assertEquals(1f, particle.colorR, 1e-5f);
		assertEquals(1f, particle.colorB, 1e-5f);
		assertEquals(3f, particle.alpha, 1e-5f);
		assertEquals(1f, particle.tint, 1e-5f);
	}

	@Test
	public void absentParametersLeaveTheParticleAlone() throws IOException {
		apply(settings());
		assertEquals(0f, particle.driftX, 0f);
		assertEquals(1f, particle.scaleStart, 0f);
		assertEquals(1f, particle.alpha, 0f);
	}

	@Test
	public void aLoopingCurveRepeatsEveryDurationAndARangedOnePicksBetweenItsCurves() {
		FloatParam p = new FloatParam(0f);
		p.primaryData.read(new DataReader(new byte[] {0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 63, -128, 0, 0, 64, 0, 0, 0}));
		p.secondaryData.addKey(new FloatHolder(4f), 0f);
		p.hasFlag = true;
		// With the looping flag on, age 1.25 minus one duration of 0.75 leaves 0.5, which is
		// halfway along the primary curve.
		p.duration = 0.75f;
		p.reset();
		// keys 0 -> 0, 1 -> 2; age 1.25 wraps to 0.5.
		assertEquals(1f, p.valueAt(1.25f), 1e-5f);
		p.hasFlag = false;
		// With looping off and the range on, at age 1 the primary curve gives 2 and the constant
		// secondary curve gives 4, so only the bounds of the pick can be checked.
		p.hasExtra = true;
		float v = p.valueAt(1f);
		assertEquals(true, v >= 2f && v <= 4f);
	}
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.zjcs3d2.StartGame;

/**
 * From the start, on a db.bin whose world's agent runs ExecuteEventAction and EffectCallAction,
 * and the effect files they name: each starts a running effect, whose particles the frames draw
 * in their curves' colours, moved by the effect's transform track, where the data places them.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectScriptTest {

	/**
	 * An effect file as Session.read reads it: one polygon shape (type 3) in mode 3 with one
	 * corner, so every particle spawns at the shape's position, a header (emitting for 1 s, 30 a
	 * second), constant curves of life (seconds), colour, brightness and alpha, the 8 x 8 icon, no
	 * behaviour, and a transform track from x, y 0 and scale 1 at time 0 to dx, dy and the scale at
	 * 1 s.
	 */
	static byte[] effect(float life, float x, float y, float dx, float dy, float scale) throws IOException {
		// The order of writes below must follow Session.read field for field, since every later
		// value is read at a fixed offset after the previous ones.
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(file);
		o.writeUTF("effect");
		o.writeBoolean(true);
		// A count of one shape, then that shape's type byte, 3 for the polygon.
		o.writeShort(1);
		o.writeByte(3);
		o.writeFloat(1f); // scale
		o.writeFloat(x); o.writeFloat(y); o.writeFloat(0f); // position
		o.writeFloat(1f); // speed
		o.writeByte(3); // mode
		o.writeFloat(0f); // offset
		o.writeBoolean(false); // reversed
		o.writeByte(0); // facing
		o.writeShort(1); // one corner, at the position
		o.writeFloat(0f); o.writeFloat(0f);
		o.writeFloat(1f); // header: duration
		o.writeFloat(30f); // rate
		o.writeInt(4); // items
		o.writeBoolean(false); // loop
		ParticleEmitterTest.settings(o, new String[] { "duration", "color", "brightness", "alpha" },
				new float[] { life }, new float[] { 1f, 0.5f, 0.25f }, new float[] { 0.5f }, new float[] { 0.5f });
		o.writeUTF("icon.png");
		o.writeInt(8);
		o.writeInt(8);
		o.write(new byte[17]); // mirrored, columns, rows, layers, loop, autoPlay, offsetX, scale
		o.write(new byte[25]); // offsetY, offsetZ, solid, the hit box
		o.writeShort(0); // no behaviour
		// Two keys of six floats each.
		o.writeShort(2); // the transform track: time, then x, y, z, scaleX, scaleY
		float[][] keys = { { 0f, 0f, 0f, 0f, 1f, 1f }, { 1f, dx, dy, 0f, scale, scale } };
		for (float[] key : keys) {
			for (float f : key) {
				o.writeFloat(f);
			}
		}
		return file.toByteArray();
	}

	@Test
	public void bothScriptActionsStartEffectsDrawnInTheirColoursWhereTheirDataAndTrackPlaceThem() throws Exception {
		StartGame.launch("unnamed.RecordingGL");
		EffectManager effects = EffectManager.getInstance();

		GameData data = new GameData();
		data.variable(1, 200);
		data.variable(2, 300);
		ByteArrayOutputStream script = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(script);
		// Two actions follow, run in this order, so the spark is the first running effect and
		// effect 5 the second.
		o.writeShort(2);
		// Effect 7, "spark", in category 1, for its own time.
		o.writeShort(ScriptRegistry.idOf("ExecuteEventAction"));
		o.writeInt(7);
		o.writeUTF("spark");
		o.writeInt(1);
		o.writeInt(0);
		// Effect 5 (the file "5") in layer 2, at variables 1 and 2.
		o.writeShort(ScriptRegistry.idOf("EffectCallAction"));
		o.writeByte(0);
		o.writeShort(2);
		o.writeShort(5);
		// Ten variable slots: the first two name variables 1 and 2, which hold 200 and 300, and
		// the rest are 0.
		for (int i = 0; i < 10; i++) {
			o.writeShort(i < 2 ? i + 1 : 0);
		}
		o.writeShort(0);
		data.world = new short[] { data.agent(script.toByteArray()) };
		// Each effect file is installed under the name its action uses: "spark" moves 30, 60 and
		// doubles in scale over 1 s, while "5" stays put at scale 1.
		data.install("spark", effect(10, 100, 50, 30, 60, 2), "5", effect(10, 10, 20, 0, 0, 1));
		StartGame.run(30);
		RecordingGL gl = (RecordingGL) GameDriver.instance.gl;

		// The script started both: the spark in category 1, then effect 5 in layer 2.
		assertEquals(2, effects.running.size());
		// Clearing first means only the next frame's draws are counted, one entry per running
		// effect.
		gl.drawnVertices.clear();
		gl.drawnColors.clear();
		GameSurfaceView.renderer.onDrawFrame(StartGame.gl10());
		assertEquals(2, gl.drawnVertices.size());
		// The spark's shape is at 100, 50; its track, at 30 samples a second, moves it 1, 2 (x, y
		// truncated) and scales it by 1/30 a sample, and holds at its last key after 1 s. Effect
		// 5's shape is at 10, 20 from its place at 200, 300.
		Emitter spark = effects.running.get(0).emitter;
		// offsetX holds the effect's elapsed time in seconds, so 30 samples a second gives the
		// sample, capped at 30 where the track holds its last key.
		int sample = Math.min((int) (spark.view.offsetX * 30f), 30);
		assertTrue(sample > 0);
		// For example, at 0.5 s the sample is 15 and the scale 1.5, so left is 15 + 96 * 1.5 =
		// 159, top 30 + 46 * 1.5 = 99, and the size 12.
		float scale = 1 + sample / 30f;
		assertDrawn(spark, gl, 0, sample + 96 * scale, 2 * sample + 46 * scale, 8 * scale);
		// 206 and 316 are 200 + 10 and 300 + 20, each less half the 8-wide icon.
		assertDrawn(effects.running.get(1).emitter, gl, 1, 206, 316, 8);
	}

	/**
	 * Each live particle of the effect is drawn, in the order the effects draw, as the 8 x 8 icon
	 * from left, top of the game's screen (as the Viewport fits it to the surface), size wide, in the colour its curves give: 1, 0.5, 0.25
	 * at a brightness of 0.5, at an alpha of 0.5 (127, less the bit packColor drops).
	 */
	static void assertDrawn(Emitter effect, RecordingGL gl, int draw, float left, float top, float size) {
		float[][] vertices = gl.drawnVertices.get(draw);
		assertTrue(effect.view.camera.size() > 0);
		// Each particle is drawn as four vertices.
		assertEquals(effect.view.camera.size() * 4, vertices.length);
		for (int i = 0; i < vertices.length; i += 4) {
			assertEquals(Viewport.left() + left * Viewport.scale(), vertices[i][0], 1e-3f);
			assertEquals(Viewport.top() + top * Viewport.scale(), vertices[i][1], 1e-3f);
			assertEquals(Viewport.left() + (left + size) * Viewport.scale(), vertices[i + 2][0], 1e-3f);
			// Only the first vertex of each quad is checked, with its colour at the same index.
			assertEquals(0x7E7F3F1F, gl.drawnColors.get(draw)[i]);
		}
	}
}

package unnamed;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenvivik.GameAppBase;
import project.zjcs3d2.StartGame;

/**
 * The screens from the README's start, on a db.bin whose world (800x600) is fitted into the
 * 800x480 surface: drawn at 0.8, 80 pixels from the left. An agent holds a filled rectangle, a
 * touch node (SpriteNode, kind 33) whose touch script takes the root of variable 2, and a label in
 * a font of its own (slot 3); another agent's script waits for a selection (SequenceCondition,
 * then ItemCondition for the first pointer) and then takes the root of variable 1. Touches go
 * through the game's view in its pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchInputTest {
	RecordingGL gl;

	static void send(int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0L, 0L, action, x, y, 0);
		assertTrue(GameAppBase.glView.onTouchEvent(e));
		e.recycle();
	}

	/** A tap at the view's pixel (x, y): down for two frames, then lifted (or cancelled) for two. */
	static void tap(float x, float y, int lift) {
		send(MotionEvent.ACTION_DOWN, x, y);
		// Frames run between the down and the lift, so each is handled in a frame of its own.
		frames(2);
		send(lift, x, y);
		frames(2);
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			GameSurfaceView.renderer.onDrawFrame(StartGame.gl10());
		}
	}

	static short id(String type) {
		return ScriptRegistry.idOf(type);
	}

	/** The script action that takes the root of a variable (ArithmeticAction, op 0). */
	static void root(StreamUtil out, int variable) {
		out.writeShort(id("ArithmeticAction"));
		out.writeByte(0);
		out.writeShort(variable);
	}

	/** An actor's box, then its four tint channels (which shapes and touch nodes use as a rectangle) and no tween. */
	static void actor(StreamUtil out, int kind, int... boxAndTint) {
		out.writeByte(kind);
		for (int v : boxAndTint) {
			out.writeInt(v);
		}
		out.writeByte(0);
	}

	/** A font (.wbl): 'H' 8x10 at (0, 0) and 'i' 4x10 at (8, 0) of a 16x16 image; no default glyph. */
	static byte[] font() {
		StreamUtil font = new StreamUtil();
		font.writeShort(2);
		int[][] glyphs = { { 'H', 0, 0, 8, 10 }, { 'i', 8, 0, 4, 10 } };
		for (int[] g : glyphs) {
			font.writeShort(g[0]);
			font.writeShort(g[1]);
			font.writeShort(g[2]);
			font.writeByte(g[3]);
			font.writeByte(g[4]);
		}
		// No default glyph, so a character the font lacks draws nothing.
		font.writeShort(-1);
		return font.toByteArray();
	}

	/** Starts the game on the data, with the GL that writes down what is drawn. */
	void start() throws Exception {
		GameData data = new GameData();
		data.height = 600;
		data.variable(1, 16);
		data.variable(2, 81);
		data.strings = new String[] { "Hi" };
		data.effectNames = new String[] { "font" };

		StreamUtil script = new StreamUtil();
		// The number of script entries that follow.
		script.writeShort(3);
		script.writeShort(id("SequenceCondition"));
		script.writeBytes(new byte[0]);
		script.writeByte(0); // passes on any selection
		script.writeShort(id("ItemCondition"));
		script.writeBytes(new byte[] { 1 }); // the first pointer
		root(script, 1);
		data.agent(script.toByteArray());

		StreamUtil rect = new StreamUtil();
		actor(rect, 3, 0, 0, 0, 0, 100, 50, 200, 100);
		rect.writeInt(0x00FF00);
		rect.writeByte(1); // filled
		rect.writeByte(0);
		rect.writeInt(0xFFFF00FF); // no outline
		rect.writeByte(0);
		rect.writeInt(0);
		rect.writeInt(0);
		rect.writeInt(0); // no variables

		StreamUtil node = new StreamUtil();
		// The box is the world's 400..500 by 300..400. The tint fields give the node's rectangle,
		// 0, 0, 100, 100.
		actor(node, 33, 400, 300, 100, 100, 0, 0, 100, 100);
		node.writeByte(1); // fires as a touch goes down in its box
		node.writeShort(0); // the switch that tells whether it is touched
		node.writeShort(0);
		node.writeShort(0);
		node.writeByte(1); // its touch script: no flags, the root of variable 2
		node.writeShort(0);
		node.writeShort(1);
		root(node, 2);
		node.writeShort(-1);
		node.writeInt(0); // no variables

		StreamUtil label = new StreamUtil();
		actor(label, 32, 0, 0, 0, 0, 255, 255, 255, 255);
		label.writeInt(0); // alignment
		label.writeInt(0); // no width limit
		label.writeByte(0); // one line
		label.writeInt(3); // the font named by effectNames[0]
		label.writeInt(0); // the string "Hi"
		label.writeInt(0);
		label.writeByte(0);
		label.writeInt(0);
		label.writeInt(0); // no variables
		// The first array is a script with a count of 0, so this agent has no script.
		data.agent(new byte[] { 0, 0 }, rect.toByteArray(), node.toByteArray(), label.toByteArray());
		data.world = new short[] { 0, 1 };

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", png);

		StartGame.launch("unnamed.RecordingGL");
		data.install("font.wbl", font(), "font.png", png.toByteArray());
		StartGame.run(3);
		// A RecordingGL, because launch was given that class.
		gl = (RecordingGL) GameAppBase.glView.driver.gl;
	}

	/** Whether a drawn quad has corners at the screen points (x0, y0) and (x1, y1), and, when given, texture coordinates u0 at the first. */
	boolean drew(float x0, float y0, float x1, float y1, float... u0) {
		for (float[][] draw : gl.drawnVertices) {
			// q + 3 < length, so a trailing partial quad is never read.
			for (int q = 0; q + 3 < draw.length; q += 4) {
				// Both corners must belong to the same four-vertex quad. u is checked only at the
				// first corner.
				if (corner(draw, q, x0, y0, u0) && corner(draw, q, x1, y1)) {
					return true;
				}
			}
		}
		return false;
	}

	static boolean corner(float[][] draw, int q, float x, float y, float... u) {
		for (int i = q; i < q + 4; i++) {
			// The 0.01 tolerance absorbs float rounding from the 0.8 scale.
			if (Math.abs(draw[i][0] - x) < 0.01F && Math.abs(draw[i][1] - y) < 0.01F && (u.length == 0 || Math.abs(draw[i][2] - u[0]) < 0.01F)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theWidgetsDrawFittedToTheSurfaceAndALabelDrawsItsFontsGlyphs() throws Exception {
		start();
		// The world's (100, 50, 200, 100) lands at 80 + 0.8 x, 0.8 y on the 800x480 surface.
		assertTrue(drew(160, 40, 320, 120));
		// Pixels map to clip space as 2 / 800 across and -2 / 480 down, so y is flipped.
		assertEquals(2 / 800.0F, gl.lastMatrix[0], 1e-6F);
		assertEquals(-2 / 480.0F, gl.lastMatrix[5], 1e-6F);
		// "Hi" at the world's corner: 'H' from the image's left half, then 'i' 8 further.
		assertTrue(drew(80, 0, 86.4F, 8, 0));
		assertTrue(drew(86.4F, 0, 89.6F, 8, 0.5F));
	}

	@Test
	public void aTapOnTheTouchNodeFiresItsScriptAndATapElsewhereDoesNot() throws Exception {
		start();
		GameResources res = GameResources.getInstance();
		// Beside the node (the world's 350, 350): no script. A cancel ends the touch as a lift does.
		tap(80 + 0.8F * 350, 0.8F * 350, MotionEvent.ACTION_CANCEL);
		assertFalse(Conditions.isTouching());
		// Variable 2 stays 81 unless the node's script runs; the root would make it 9.
		assertEquals(81, res.getScaled(2), 0.01F);
		// In the node's box (the world's 450, 350).
		tap(80 + 0.8F * 450, 0.8F * 350, MotionEvent.ACTION_UP);
		assertEquals(9, res.getScaled(2), 0.01F);
	}

	@Test
	public void aTouchSelectsItsPointerAndTheScriptWaitingForASelectionGoesOn() throws Exception {
		start();
		GameResources res = GameResources.getInstance();
		assertEquals(16, res.getScaled(1), 0.01F);
		// The view's (100, 100) is the world's (25, 125), outside the node's box. The waiting
		// script goes on anyway, because it passes on any selection.
		tap(100, 100, MotionEvent.ACTION_UP);
		assertEquals(4, res.getScaled(1), 0.01F);
	}
}

package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The shared scene-node model of GameObject: a node's transform maps its own points into the
 * scene, a keyframe track's child is drawn along its strip, and a tinted actor read from data is
 * drawn in its frame with its tint blended by the draw's factor.
 */
public class SceneNodeTest {
	/** A node that writes its draws down on the test canvas. */
	static class Marker extends AnimatedTintedActor {
		public int getTypeId() {
			// The tests never use the kind id or the copy.
			return 0;
		}

		public GameObject copy() {
			return null;
		}

		/**
		 * The expected strings add " at x,y" after this text, so the canvas supplies where it was
		 * drawn.
		 */
		public void render(Canvas2 canvas) {
			((UiCanvas) canvas).mark("marker " + red + "," + green + "," + blue + "," + alpha);
		}
	}

	@Test
	public void writeTransformMapsLocalPointsIntoTheScene() {
		Marker node = new Marker();
		node.setPosition(100, 50);
		node.setRotation(90);
		node.setScale(2, 1);
		Sprite2 t = new Sprite2();
		node.writeTransform(t);
		Vector2D p = Sprite2.transformPoint(t, new Vector2D(10, 0));
		// (10, 0) scaled to (20, 0), turned a quarter to (0, 20), moved by (100, 50).
		assertEquals(100, p.x, 0.5F);
		assertEquals(70, p.y, 0.5F);
	}

	@Test
	public void childIsDrawnAlongItsStripByProgress() {
		UiCanvas canvas = new UiCanvas();
		Marker node = new Marker();
		PolylineStrip strip = new PolylineStrip();
		strip.xs = new short[] { 0, 100, 100 };
		strip.ys = new short[] { 0, 0, 100 };
		node.setStrip(strip);
		node.draw(canvas, 0.75F);
		// Three quarters of the 200 long strip is halfway down its second leg.
		assertEquals("marker 0,0,0,0 at 100,50", canvas.calls.get(0));
		node.setStrip(null);
		node.draw(canvas, 0.75F);
		// Without a strip the child is drawn at the node's own place, 0, 0.
		assertEquals("marker 0,0,0,0 at 0,0", canvas.calls.get(1));
	}

	@Test
	public void tintedActorReadFromDataDrawsInItsFrameWithBlendedTint() {
		StreamUtil out = new StreamUtil();
		// The box: posX, posY, width, height.
		out.writeInt(30);
		out.writeInt(40);
		out.writeInt(8);
		out.writeInt(9);
		// The tint, then a tween flag and the tween's from and to values.
		out.writeInt(1);
		out.writeInt(2);
		out.writeInt(3);
		out.writeInt(4);
		out.writeByte(1);
		int[] tween = { 0, 0, 0, 0, 100, 200, 50, 255 };
		for (int i = 0; i < tween.length; i++) {
			out.writeInt(tween[i]);
		}
		Marker node = new Marker();
		node.load(new DataReader(out.toByteArray()));
		assertEquals(30, node.getX(), 0);
		assertEquals(40, node.getY(), 0);

		UiCanvas canvas = new UiCanvas();
		node.draw(canvas);
		assertEquals("marker 1,2,3,4 at 30,40", canvas.calls.get(0));
		node.draw(canvas, 0.5F);
		// At 0.5 the tween runs halfway from 0,0,0,0 to 100,200,50,255, giving 50,100,25,127
		// (127.5 cut down). The loaded tint 1,2,3,4 plays no part.
		assertEquals("marker 50,100,25,127 at 30,40", canvas.calls.get(1));

		// A copy keeps the box, the place and the shared tween.
		Marker copy = new Marker();
		node.copyTo(copy);
		assertEquals(40, copy.getY(), 0);
		// The tween is shared by reference, not copied.
		assertSame(node.tween, copy.tween);
	}
}

package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The 3D scene's frame: the parts queued for a frame are drawn in order and a new frame starts
 * empty; a kart's effect sprites turn about their vertical axis to face the scene's camera
 * (ViewRenderer.drawCamera, which the effects call before drawing); the camera's and the
 * matrices' turns.
 */
public class SceneFrameTest {

	/** A scene part that notes when it is drawn. */
	static class Part extends AnimFrame {
		/**
		 * Null for parts that are never drawn, as in the camera tests.
		 */
		final List<Object> log;

		Part(List<Object> log) {
			super(new Stage2());
			this.log = log;
		}

		public void draw(Canvas2 canvas) {
			log.add(this);
		}
	}

	@Test
	public void drawsTheFramesPartsInOrderAndStartsEachFrameEmpty() {
		List<Object> log = new ArrayList<Object>();
		Scene scene = new Scene();
		List<Object> queued = new ArrayList<Object>();
		scene.beginFrame();
		// More parts than the queue first holds, so it has to grow.
		for (int i = 0; i < 70; i++) {
			Part p = new Part(log);
			queued.add(p);
			scene.add(p);
		}
		scene.draw(null);
		// The draw order must equal the order of adding.
		assertEquals(queued, log);

		log.clear();
		scene.beginFrame();
		Part only = new Part(log);
		// enqueue queues like add; beginFrame dropped the 70 earlier parts, so only this one is
		// drawn.
		scene.enqueue(only);
		scene.draw(null);
		assertEquals(1, log.size());
		assertEquals(only, log.get(0));
	}

	@Test
	public void aSpriteTurnsToFaceTheCameraKeepingItsPlace() {
		JointChain camera = new JointChain();
		// The camera looks along +x and down; the sprite sits at (5, 0, 7).
		camera.forward.set(1f, -0.5f, 0f);
		Filter m = new Filter();
		m.translate(5f, 0f, 7f);
		ViewRenderer.drawCamera(camera, new Part(null), m);
		// The sprite's z axis points back at the camera, flat on the ground: (-1, 0, 0).
		assertEquals(-1f, m.m02, 1e-5f);
		// The camera's downward tilt is dropped: the z axis stays level and y stays straight up.
		assertEquals(0f, m.m12, 1e-5f);
		assertEquals(0f, m.m22, 1e-5f);
		assertEquals(1f, m.m11, 1e-5f);
		// It is turned, not mirrored: its x axis is y cross z, (0, 0, 1).
		assertEquals(0f, m.m00, 1e-5f);
		assertEquals(1f, m.m20, 1e-5f);
		// The sprite's translation is kept through the turn.
		assertEquals(5f, m.m03, 1e-5f);
		assertEquals(7f, m.m23, 1e-5f);
	}

	@Test
	public void anAlreadyTurnedSpriteIsTurnedInItsOwnFrame() {
		JointChain camera = new JointChain();
		// The camera looks down -z; the sprite is already turned a quarter turn about y.
		camera.forward.set(0f, 0f, -1f);
		Filter m = new Filter();
		// 1.5707964f is a quarter turn in radians.
		m.rotateY(1.5707964f);
		ViewRenderer.drawCamera(camera, new Part(null), m);
		// Whatever its start, the sprite's z axis ends up facing the camera in world space.
		assertEquals(0f, m.m02, 1e-5f);
		assertEquals(1f, m.m22, 1e-5f);
	}

	@Test
	public void turnsByNoAngleKeepTheCameraAndAQuarterTurnIsNinetyDegrees() {
		JointChain camera = new JointChain();
		camera.rollBy(0f);
		camera.pitchBy(0f);
		// Still looking down -z, with y up.
		assertEquals(-1f, camera.forward.z, 1e-6f);
		assertEquals(1f, camera.up.y, 1e-6f);

		Filter m = new Filter();
		// rotate takes degrees and an axis, unlike rotateY's radians.
		m.rotate(90f, 0f, 1f, 0f);
		// x turns to -z, so z turns to x.
		assertEquals(1f, m.m02, 1e-6f);
	}
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The chase camera (JointChain) follows a kart's frame with easing, and its view transform puts
 * the camera at the origin looking down negative z.
 */
public class ChaseCameraTest {

	/** A kart's frame (Unit is a Camera2) at (100, 0, 50), facing negative z. */
	static Camera2 kartAt(float x, float y, float z) {
		Camera2 kart = new Camera2();
		kart.setPosition(x, y, z);
		return kart;
	}

	@Test
	public void followsTheKartWithEasing() {
		Camera2 kart = kartAt(100f, 0f, 50f);
		JointChain camera = new JointChain();
		// The camera looks at a point 20 units ahead of the kart.
		camera.setParent(kart, 0f, 0f, -20f);

		camera.updatePose(0f);
		// The seat is stiffness up and reach behind the kart: (100, 0.1, 54.3); one step eases 40%.
		assertEquals(40f, camera.position.x, 1e-4f);
		assertEquals(0.04f, camera.position.y, 1e-4f);
		assertEquals(21.72f, camera.position.z, 1e-3f);

		for (int i = 0; i < 60; i++) {
			camera.updatePose(0f);
		}
		assertEquals(100f, camera.position.x, 1e-3f);
		assertEquals(0.1f, camera.position.y, 1e-3f);
		assertEquals(54.3f, camera.position.z, 1e-3f);
		// It ends up looking at the point ahead of the kart.
		assertEquals(-1f, camera.forward.z, 1e-3f);
		assertTrue(camera.forward.y < 0f);

		// The kart drives on; the camera lags behind, then catches up.
		kart.setPosition(100f, 0f, 0f);
		camera.updatePose(0f);
		assertEquals(54.3f - 0.4f * 50f, camera.position.z, 1e-3f);
		for (int i = 0; i < 60; i++) {
			camera.updatePose(0f);
		}
		assertEquals(4.3f, camera.position.z, 1e-3f);
	}

	@Test
	public void viewTransformPutsTheCameraAtTheOrigin() {
		JointChain camera = new JointChain();
		camera.setParent(kartAt(0f, 0f, 0f), 0f, 0f, -20f);
		for (int i = 0; i < 80; i++) {
			camera.updatePose(0f);
		}
		// The projection (getOutput) is left as the identity, so the result is the view alone.
		Filter view = camera.computeTransform();
		Vector3 eye = view.mulPosition(new Vector3(camera.position), null);
		assertEquals(0f, eye.x, 1e-3f);
		assertEquals(0f, eye.y, 1e-3f);
		assertEquals(0f, eye.z, 1e-3f);
		Vector3 ahead = new Vector3(camera.position).add(camera.forward.x * 10f, camera.forward.y * 10f,
				camera.forward.z * 10f);
		view.mulPosition(ahead);
		assertEquals(0f, ahead.x, 1e-3f);
		assertEquals(0f, ahead.y, 1e-3f);
		assertEquals(-10f, ahead.z, 1e-3f);
	}
}

package unnamed;

/**
 * A running scene with a 2D physics world: the scene's physics nodes (PlayableSceneNode) give
 * their bones bodies and joints in world, and step with it unless it is paused.
 */
public class GameScene extends Assets {
	public final PhysicsWorld world;

	public GameScene(Vector2D gravity) {
		world = new PhysicsWorld(gravity);
	}

	/**
	 * Steps the world by delta ms unless it is paused, with 8 velocity and 3 position passes (the
	 * counts are a guess).
	 */
	public void update(int delta) {
		if (!world.paused) {
			// Delta arrives in ms and the world steps in seconds, so 16 ms steps it by 0.016.
			world.step(delta / 1000.0F, 8, 3);
		}
	}

	/** Whether the scene's world is paused (a guess, see Assets.getFlag). */
	public boolean getFlag() {
		return world.paused;
	}
}

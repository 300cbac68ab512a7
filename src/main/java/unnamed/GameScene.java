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

	/** Whether the scene's world is paused (a guess, see Assets.getFlag). */
	public boolean getFlag() {
		return world.paused;
	}
}

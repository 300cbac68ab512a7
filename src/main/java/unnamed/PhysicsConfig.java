package unnamed;

/**
 * Settings of the 2D physics world.
 */
public class PhysicsConfig {
	/**
	 * Scene units per physics unit: polygon vertices read from data (PolygonCollisionShape
	 * .setVertices) are divided by it. Bodies are placed in scene units (PlayableSceneNode), so it
	 * is 1.
	 */
	public static float worldScale = 1.0F;
}

package unnamed;

/**
 * Told of each fixture a ray cast by PhysicsWorld.rayCast hits. The return steers the rest of the
 * cast: -1 ignores this fixture, 0 ends the cast, a fraction shortens the ray to it (so returning
 * fraction finds the closest hit), and 1 goes on unchanged.
 */
public interface RayCastCallback {
	/**
	 * fraction runs from 0 at the ray's start to 1 at its end, so it orders the hits along the
	 * ray.
	 */
	float reportFixture(RenderNode fixture, Vector2D point, Vector2D normal, float fraction);
}

package unnamed;

/**
 * Told by the physics world when two fixtures start and stop touching.
 */
public interface ContactListener {
	void beginContact(ShapeContact contact);

	void endContact(ShapeContact contact);
}

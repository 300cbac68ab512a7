package unnamed;

/**
 * A resource that a particle draws with: its texture or its model.
 */
public interface Asset {
}

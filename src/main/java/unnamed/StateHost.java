package unnamed;

/**
 * What an EntityState attaches to and detaches from.
 */
public interface StateHost {
}

package unnamed;

/**
 * The platform's clock service, which Engine.provideClock returns. The script part calls it later.
 */
public abstract class Clock2 {
}

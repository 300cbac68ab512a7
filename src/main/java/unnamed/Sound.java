package unnamed;

/**
 * The platform's sound service, which Engine.provideSound returns. The audio part calls it later.
 */
public abstract class Sound {
}

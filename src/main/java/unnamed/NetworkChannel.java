package unnamed;

/**
 * The platform's network channel, which Engine.provideNetworkChannel returns. The network part calls it later.
 */
public abstract class NetworkChannel {
}

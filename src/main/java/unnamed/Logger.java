package unnamed;

/**
 * The platform's logger, which Engine.provideLogger returns. No part of the game calls it yet.
 */
public abstract class Logger {
}

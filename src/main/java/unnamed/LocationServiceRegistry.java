package unnamed;

/**
 * The platform's location services, which Engine.provideLocationServiceRegistry returns. No part of the game calls them yet.
 */
public abstract class LocationServiceRegistry {
}

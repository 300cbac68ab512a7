package unnamed;

/**
 * The platform's share service, which Engine.provideShareService returns. No part of the game calls it yet.
 */
public abstract class ShareService {
}

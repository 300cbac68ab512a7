package unnamed;

/**
 * The platform's account service, which Engine.provideAccountManager returns. No part of the game calls it yet.
 */
public abstract class AccountManager {
}

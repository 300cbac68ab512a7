package unnamed;

/**
 * The platform's preference store, which Engine.providePreferenceStore returns. No part of the game calls it yet.
 */
public abstract class PreferenceStore {
}

package unnamed;

/**
 * The platform's input service, which Engine.provideInputManager returns. No part of the game calls it yet.
 */
public abstract class InputManager {
}

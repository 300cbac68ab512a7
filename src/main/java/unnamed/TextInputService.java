package unnamed;

/**
 * The platform's text input service, which Engine.provideTextInputService returns. No part of the game calls it yet.
 */
public abstract class TextInputService {
}

package unnamed;

/**
 * The platform's video player, which Engine.provideVideoPlayer returns. No part of the game calls it yet.
 */
public abstract class VideoPlayer {
}

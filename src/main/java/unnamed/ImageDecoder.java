package unnamed;

/**
 * The platform's image decoder, which Engine.provideImageDecoder returns. No part of the game calls it yet.
 */
public abstract class ImageDecoder {
}

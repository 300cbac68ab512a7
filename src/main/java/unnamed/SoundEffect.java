package unnamed;

/**
 * A sound effect (db.bin audio names ending ".wav" or ".ogg", other than music).
 */
public class SoundEffect extends AudioResource {
}

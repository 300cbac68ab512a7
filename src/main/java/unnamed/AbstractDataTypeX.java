package unnamed;

/**
 * A music track (db.bin audio names ending "_bg.ogg").
 */
public class AbstractDataTypeX extends AudioResource {
}

package unnamed;

/**
 * Base of the holders that keep one piece of raw data by reference, such as FloatArrayHolder's
 * float array.
 */
public abstract class Holder {
}

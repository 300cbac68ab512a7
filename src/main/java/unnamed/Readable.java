package unnamed;

/**
 * General reader interface.
 */
public interface Readable {

    /**
     * read from the specified {@link DataReader} into this instance.
     *
     * @param reader The reader to read from.
     */
    public abstract void read(DataReader reader);
}

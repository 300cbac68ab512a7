/*
 * Builds a request whose bytes are a single int, 10.
 */
package unnamed;

public class LoginRequest extends CommandReader {

    public byte[] toBytes() {
        StreamUtil stream = new StreamUtil();
        stream.writeInt(10);
        return stream.toByteArray();
    }
}

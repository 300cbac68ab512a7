package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A connection to the game's server, made fresh by the platform (Engine.provideNetworkChannel)
 * for each exchange. The streams carry packets: an int length, then that many bytes
 * (StreamUtil.writePacket writes them, DataReader.readPacket reads them).
 */
public abstract class NetworkChannel {
	/**
	 * Each call asks the platform for a new channel. Its streams are used after open has returned
	 * true.
	 */
	public static NetworkChannel create() {
		return Engine.getInstance().provideNetworkChannel();
	}

	/**
	 * Connects to the server; false when it can't be reached.
	 */
	public abstract boolean open(String host, int port);

	public abstract OutputStream getOutputStream();

	public abstract InputStream getInputStream();

	public abstract void close();
}

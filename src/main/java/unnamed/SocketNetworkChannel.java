package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * The network channel on Android: a TCP socket. The system property "zjcs3d2.server"
 * ("host:port"), when set, names the server in place of the address the game's data gives.
 */
public class SocketNetworkChannel extends NetworkChannel {
	public static final String SERVER_PROPERTY = "zjcs3d2.server";

	Socket socket;

	public boolean open(String host, int port) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server != null) {
			// The port is taken after the last colon. A value with no colon makes substring(0, -1)
			// throw, and a port that is not a number throws NumberFormatException.
			int colon = server.lastIndexOf(':');
			host = server.substring(0, colon);
			port = Integer.parseInt(server.substring(colon + 1));
		}
		try {
			// Blocks until it is connected or fails. On failure, socket keeps whatever it held
			// before.
			socket = new Socket(host, port);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public OutputStream getOutputStream() {
		try {
			// Needs a successful open first; the IOException is rethrown unchecked.
			return socket.getOutputStream();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public InputStream getInputStream() {
		try {
			return socket.getInputStream();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void close() {
		// Nothing to close if no socket was ever made.
		if (socket == null)
			return;
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

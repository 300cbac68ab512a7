package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the game's network server, which is not rebuilt: it answers on loopback only, in
 * the packets the game writes and reads (an int length, then the bytes). Point the game at it with
 * the setting zjcs3d2.server=address() (SocketNetworkChannel reads it).
 * <ul>
 * <li>a global-data request (short 1, byte kind, string label, int level) gets short 1, byte
 * version, then byte 0, int level and the data (short count, bytes) when the server's level is
 * newer than the one sent, else byte 1; the tile request (label "global.bin", DataSyncCondition's)
 * gets short 1, byte version and the data (short count, bytes), as that condition reads it;</li>
 * <li>the login (int 10) and the command 10 (short 10) get short 10 and the server's timestamp
 * (long);</li>
 * <li>any other command (a short) gets its id back.</li>
 * </ul>
 */
public class StandInGameServer {
	public int version = 1;
	public int level = 1;
	/** The global data the server hands out: by default no value lists (a short count of 0), as GameResources.loadValueLists reads them. */
	public byte[] data = { 0, 0 };
	public long timestamp = 0L;

	private ServerSocket serverSocket;

	/**
	 * Listens on a free loopback port, answering each connection on its own daemon thread.
	 */
	public void start() throws IOException {
		serverSocket = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
		Thread acceptor = new Thread() {
			public void run() {
				while (!serverSocket.isClosed()) {
					try {
						final Socket client = serverSocket.accept();
						Thread answer = new Thread() {
							public void run() {
								serve(client);
							}
						};
						answer.setDaemon(true);
						answer.start();
					} catch (IOException e) {
						return;
					}
				}
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** "host:port" of the running server, for the zjcs3d2.server setting. */
	public String address() {
		return serverSocket.getInetAddress().getHostAddress() + ":" + serverSocket.getLocalPort();
	}

	public void stop() throws IOException {
		serverSocket.close();
	}

	void serve(Socket client) {
		try {
			DataInputStream in = new DataInputStream(client.getInputStream());
			OutputStream out = client.getOutputStream();
			while (true) {
				byte[] packet;
				try {
					packet = new byte[in.readInt()];
				} catch (EOFException e) {
					break;
				}
				in.readFully(packet);
				send(out, answer(new DataInputStream(new java.io.ByteArrayInputStream(packet)), packet.length));
			}
			client.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	byte[] answer(DataInputStream request, int length) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream reply = new DataOutputStream(bytes);
		if (length == 4 && request.readInt() == 10) {
			reply.writeShort(10);
			reply.writeLong(timestamp);
		} else if (length == 2) {
			short cmd = request.readShort();
			reply.writeShort(cmd);
			if (cmd == 10)
				reply.writeLong(timestamp);
		} else {
			reply.writeShort(request.readShort());
			request.readByte();
			String label = request.readUTF();
			int clientLevel = request.readInt();
			reply.writeByte(version);
			if (label.equals("global.bin")) {
				reply.writeShort(data.length);
				reply.write(data);
			} else if (level > clientLevel) {
				reply.writeByte(0);
				reply.writeInt(level);
				reply.writeShort(data.length);
				reply.write(data);
			} else {
				reply.writeByte(1);
			}
		}
		return bytes.toByteArray();
	}

	static void send(OutputStream out, byte[] packet) throws IOException {
		DataOutputStream dout = new DataOutputStream(out);
		dout.writeInt(packet.length);
		dout.write(packet);
		dout.flush();
	}
}

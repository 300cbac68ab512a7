/*
 * Timed trigger whose isSatisfied sends the encoded commands to host:port. It then reads one reply
 * packet per command and decodes each through CommandCodec. It returns true only if all replies
 * are handled without an exception.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

public class SendCommandsTask extends TimedTrigger {
	NetworkChannel channel;
	String host;
	int port;
	short commands[];

	public SendCommandsTask(int duration, short key, String host, int port, short commands[]) {
		super(duration, key);
		this.host = host;
		this.port = port;
		this.commands = commands;
	}

	public boolean isSatisfied() {
		boolean sent = false;
		channel = NetworkChannel.create();
		// If the channel fails to open, the method returns false without sending.
		if (channel.open(host, port))
			try {
				OutputStream outputStream = channel.getOutputStream();
				InputStream inputStream = channel.getInputStream();
				byte request[] = CommandCodec.getInstance().encode(commands);
				outputStream.write(request, 0, request.length);
				// Exactly commands.length packets are read, in order; an empty array sends the
				// request and reads nothing.
				for (int j = 0; j < commands.length; j++) {
					byte response[] = DataReader.readPacket(inputStream);
					DataReader dataReader = new DataReader(response);
					CommandCodec.getInstance().decode(dataReader);
				}

				channel.close();
				System.out.println(" over -------------");
				sent = true;
				return sent;
			} catch (Exception exception) {
				exception.printStackTrace();
				channel.close();
				return sent;
			}
		else
			return sent;
	}

	/**
	 * Requires a prior isSatisfied call, since channel is set only there.
	 */
	public void invoke() {
		channel.close();
	}
}

package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Writes the commands that SendCommandsTask sends to the game's server, and reads the server's
 * reply to each. A command goes as its own packet holding its short id; a reply starts with the
 * id it answers, and the reply to command 10 carries the server's timestamp, as in the global-data
 * sync.
 */
public class CommandCodec {
	private static CommandCodec instance;

	public static CommandCodec getInstance() {
		// Created on first use and then shared.
		if (instance == null) {
			instance = new CommandCodec();
		}
		return instance;
	}

	public byte[] encode(short commands[]) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			for (int i = 0; i < commands.length; i++) {
				// Each command is its own packet, so the server reads one short per packet.
				StreamUtil command = new StreamUtil();
				command.writeShort(commands[i]);
				StreamUtil.writePacket(out, command.toByteArray());
			}
		} catch (IOException e) {
			// A write failure is only printed; the bytes written so far are still returned.
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	public void decode(DataReader reply) {
		short cmd = reply.readShort();
		switch (cmd) {
		case 10:
			// Only the reply to command 10 carries data after the id; other replies are just
			// logged.
			GameResources.getInstance().timestamp = reply.readLong();
			break;
		default:
			System.out.println("command done:" + cmd);
			break;
		}
	}
}

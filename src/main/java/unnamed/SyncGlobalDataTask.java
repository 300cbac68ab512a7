/*
 * Timed trigger that syncs global value lists with a server. isSatisfied first applies the data
 * saved locally under globalnew. It then sends a header with the saved level and a login request,
 * and handles two reply packets. Command 1 can carry a new level and new data, which are applied
 * and saved; command 10 sets the resource timestamp. It returns true only after both packets are
 * handled, and invoke closes the connection opened by the last isSatisfied call.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

public class SyncGlobalDataTask extends TimedTrigger {
	int port;
	String host;
	NetworkChannel connection;

	public SyncGlobalDataTask(int duration, short key, String host, int port) {
		super(duration, key);
		this.host = host;
		this.port = port;
	}

	public boolean isSatisfied() {
		this.connection = NetworkChannel.create();

		SaveRecord record = new SaveRecord("globalnew");

		// -1 is sent as the level when there is no saved record.
		int savedLevel = -1;
		if (record.load()) {
			savedLevel = record.level;

			DataReader savedData = new DataReader(record.data);
			// The saved lists are applied before connecting, so they stay in effect even if the
			// connection fails.
			GameResources.getInstance().loadValueLists(savedData);
		}
		if (connection.open(host, port)) {
			try {
				OutputStream outputStream = connection.getOutputStream();
				InputStream inputStream = connection.getInputStream();
				SerializedMessage message = new SerializedMessage();
				message.setContents("global", (byte) 0, savedLevel);
				StreamUtil.writePacket(outputStream, message.toBytes());
				System.out.println(" 1 ");
				LoginRequest login = new LoginRequest();
				StreamUtil.writePacket(outputStream, login.toBytes());
				System.out.println(" 2 ");

				// Expects exactly two packets; a null packet aborts with false and closes the
				// connection.
				for (int k = 0; k < 2; k++) {
					byte packet[] = DataReader.readPacket(inputStream);
					if (packet == null) {
						connection.close();
						return false;
					}
					DataReader reply = new DataReader(packet);
					short cmd = reply.readShort();
					System.out.println("cmd :" + cmd);
					switch (cmd) {

					case 1:
						// version is overwritten even when result is nonzero.
						record.version = reply.readByte();
						byte result = reply.readByte();
						System.out.println(reply.describe());
						System.out.println(result);
						// Only result 0 carries a level and data; any other result leaves the
						// loaded level and data in place.
						if (result == 0) {

							record.level = reply.readInt();
							byte payload[] = reply.readBytes();
							DataReader payloadData = new DataReader(payload);
							GameResources.getInstance().loadValueLists(payloadData);
							record.data = payload;
							System.out.println(reply.position + " " + reply.buffer.length);

							// The new level is saved here, so the next sync sends it as the header
							// level.
							record.save();
						}
						break;

					case 10:
						GameResources.getInstance().timestamp = reply.readLong();
						break;
					default:
						System.out.println("error:" + cmd);
						break;
					}

				}

				connection.close();
				System.out.println(" 11-------------");
				return true;
			} catch (Exception exception) {
				exception.printStackTrace();
				connection.close();
			}
		}
		return false;
	}

	public void invoke() {
		connection.close();
	}
}

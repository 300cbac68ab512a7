package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

public class SyncGlobalDataTask extends TimedTrigger {
	int slot;
	String name;
	NetworkChannel connection;

	public SyncGlobalDataTask(int id, short duration, String name, int slot) {
		super(id, duration);
		this.name = name;
		this.slot = slot;
	}

	public boolean isSatisfied() {
		this.connection = NetworkChannel.create();

		SaveRecord record = new SaveRecord("globalnew");

		// Sends -1 when there is no local save, otherwise the stored level, so the server can
		// compare it.
		int index = -1;
		if (record.load()) {
			index = record.level;

			DataReader dataInputStream1 = new DataReader(record.data);
			// Local data is applied before the network call, so the last saved tiles stay in place
			// if syncing fails.
			GameResources.getInstance().loadTiles(dataInputStream1);
		}
		if (connection.open(name, slot)) {
			try {
				OutputStream outputStream = connection.getOutputStream();
				InputStream inputStream = connection.getInputStream();
				SerializedMessage message = new SerializedMessage();
				message.setContents("global", (byte) 0, index);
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
					DataReader dataInputStream = new DataReader(packet);
					short cmd = dataInputStream.readShort();
					System.out.println("cmd :" + cmd);
					switch (cmd) {

					case 1:
						record.version = dataInputStream.readByte();
						byte result = dataInputStream.readByte();
						System.out.println(dataInputStream.describe());
						System.out.println(result);
						// Only result 0 carries new data; that data is applied and then saved
						// locally.
						if (result == 0) {

							record.level = dataInputStream.readInt();
							byte payload[] = dataInputStream.readBytes();
							DataReader dataInputStream1 = new DataReader(payload);
							GameResources.getInstance().loadTiles(dataInputStream1);
							record.data = payload;
							System.out.println(dataInputStream.position + " " + dataInputStream.buffer.length);

							record.save();
						}
						break;

					// Command 10 only updates the timestamp held in game resources.
					case 10:
						long timeStamp = dataInputStream.readLong();
						GameResources.getInstance().timestamp = timeStamp;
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

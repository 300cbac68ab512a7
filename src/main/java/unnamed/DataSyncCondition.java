/*
 * Condition that syncs with a server. It connects to a host and port taken from the resources,
 * sends a save message and then a login request, reads exactly two reply packets and applies them
 * to the game resources. It holds true only when every step completes; a failed connection or any
 * exception makes it false.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

public class DataSyncCondition extends Condition {
	public short portSlot;
	public short hostKey;
	public byte kind = 0;
	public CommandReader[] items = new CommandReader[0];

	@Override
	public void read(DataReader reader)
	{
		// Fields are read in stream order: the kind byte, the port and host slots as shorts, then
		// a short count of commands.
		kind = reader.readByte();
		portSlot = reader.readShort();
		hostKey = reader.readShort();
		short count = reader.readShort();
		items = new CommandReader[count];
		for (int i = 0; i < count; ++i)
		{
			items[i] = CommandReader.readCommand(reader);
		}
	}

	@Override
	public boolean evaluate(GameResources res, ActionContext ctx, Continuation cont)
	{
		NetworkChannel client = NetworkChannel.create();
		// The host name is a resource string, and the port is the scaled resource value at
		// portSlot, truncated to int.
		if (client.open(res.getString(hostKey), (int)res.getScaled(portSlot)))
		{
			OutputStream dataOut =  client.getOutputStream();
			try
			{
				SerializedMessage saveMsg = new SerializedMessage();
				saveMsg.setContents("global.bin", (byte)0, -1);
				StreamUtil.writePacket(dataOut, saveMsg.toBytes());

				LoginRequest loginReq = new LoginRequest();
				StreamUtil.writePacket(dataOut,loginReq.toBytes());


				InputStream dataIn = client.getInputStream();
				// Exactly two packets are read, whatever they hold; each one begins with a short
				// command code.
				for (int i = 0; i < 2; ++i)
				{
					byte[] data = DataReader.readPacket(dataIn);
					DataReader r = new DataReader(data);
					short cmd = r.readShort();
					switch (cmd)
					{
						case 1:
							{
								// Command 1 skips one byte, then loads the value lists from the
								// nested byte block.
								r.readByte();
								byte[] tileData = r.readBytes();
								res.loadValueLists(new DataReader(tileData));
							}
							break;
						// Command 10 stores a long timestamp on the GameResources singleton rather
						// than on res.
						case 10:
							long timestamp = r.readLong();
							GameResources.getInstance().timestamp = timestamp;
							break;
						default:
							System.out.println("error:" + cmd);
							break;
					}
				}
				client.close();
				System.out.println(" 11-------------");
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception closes the channel and falls through to the false result.
				client.close();
			}
		}

		System.out.println(" 22-------------");
		return false;
	}
}

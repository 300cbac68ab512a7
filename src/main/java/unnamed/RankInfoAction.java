/*
 * Passes the rank type, index and score read from data to SoundPlayer's custom hook, logs the
 * resource string at the rank index, and continues.
 */
package unnamed;

public class RankInfoAction extends Action {
	public short rankType;
	public short rankIndex;
	public short rankScore;
	public byte mode;
	
	public RankInfoAction() {
		mode = 0;
	}
	
	@Override
	public void execute(GameResources resources, ActionContext context, Continuation continuation) {
		SoundPlayer.getInstance().onCustom(rankType, rankIndex, rankScore);
		System.out.println("sampleco rankInfo:" + resources.getString(rankIndex));
		continuation.proceed();
	}
	
	@Override
	public void read(final DataReader reader) {
		// The stream must hold one byte followed by three shorts, in this order.
		mode = reader.readByte();
		rankType = reader.readShort();
		rankIndex = reader.readShort();
		rankScore = reader.readShort();
	}
}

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
	public void execute(GameResources dataC, ActionContext actioCtx, Continuation thread) {
		SoundPlayer.getInstance().onCustom(rankType, rankIndex, rankScore);
		System.out.println("sampleco rankInfo:" + dataC.getString(rankIndex));
		thread.proceed();
	}
	
	@Override
	public void read(final DataReader reader) {
		mode = reader.readByte();
		rankType = reader.readShort();
		rankIndex = reader.readShort();
		rankScore = reader.readShort();
	}
}

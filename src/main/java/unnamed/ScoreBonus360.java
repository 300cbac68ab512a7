/*
 * A scripted action that reads one byte and three shorts from the data, and when executed hands
 * the three shorts to SoundPlayer.onCustom, prints them, then lets the continuation proceed.
 */
package unnamed;

public class ScoreBonus360 extends Action {
	public byte kind = 0;
	public short bonusOne;
	public short bonusTwo;
	public short bonusThree;

	public ScoreBonus360() {
	}

	@Override
	public void read(DataReader data) {
		this.kind = data.readByte();
		bonusOne = data.readShort();
		bonusTwo = data.readShort();
		bonusThree = data.readShort();
	}

	@Override
	public void execute(GameResources rs, ActionContext context, Continuation cnt) {
		SoundPlayer.getInstance().onCustom(bonusOne, bonusTwo, bonusThree);
		System.out.println("360upscore :" + bonusOne + " " + bonusTwo + " "
				+ bonusThree);
		cnt.proceed();
	}
}

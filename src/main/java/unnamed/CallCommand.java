/*
 * An action that, when run, hands the name and short value it read to ScriptRunner.call and then
 * continues the chain.
 */
package unnamed;

public class CallCommand extends Action {

	public byte type = 0;
	public short value;
	public String varName;

	@Override
	public void execute(GameResources res, ActionContext ctx, Continuation cont) {
	
		ScriptRunner.getInstance().call(varName,value);
		cont.proceed();
	}

	@Override
	public void read(DataReader is) {
		type = is.readByte();
		varName = is.readString();
		value = is.readShort();
	}


}

/*
 * Script action that runs in order: read the string at stringIndex, parse it into the shared
 * ConfigTable, store the count, then proceed.
 */
package unnamed;

// Parses a string variable and stores the number of parsed entries.
public class StringLoadOp extends Action {

	public short stringIndex;

	public byte kind = 0;

	public short resultIndex;

	

	public StringLoadOp() {
		
	}

	@Override
	public void execute(GameResources vars, ActionContext stackFrame, Continuation scrThread) {
	String s = vars.getString(stringIndex);
	System.out.println("源数据:"+s);
	
	ConfigTable config = ConfigTable.getInstance();
	config.parse(s, false);

		// The count is read from the shared table, so it reflects whatever names the parse left
		// there.
		vars.setSpeedValue(resultIndex, config.names.length);
		scrThread.proceed();
	}

	@Override
	public void read(DataReader r) {
		kind = r.readByte();
		stringIndex = r.readShort();
		resultIndex = r.readShort();
	}

}

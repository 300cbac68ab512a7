/*
 * An action that resets Clock2 and continues; its one data byte only sets actionCode.
 */
package unnamed;

public class ValueAction extends Action {

	public int actionCode = 0;

	@Override
	public void execute(GameResources gr, ActionContext context, Continuation con) {
		Clock2.reset();
		con.proceed();
	}

	@Override
	public void read(DataReader r) {
		
		actionCode = r.readByte();
	}

}

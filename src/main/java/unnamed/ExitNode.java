/*
 * Action node that passes its exit code to the SoundPlayer instance, prints it, then continues the
 * chain; read loads a type byte and the code.
 */
package unnamed;

public class ExitNode extends Action {
	public int exitType = 0;
	public int exitCode;

	@Override
	public void execute(GameResources resources, ActionContext context, Continuation chain) {
		SoundPlayer.getInstance().onStop(exitCode);


		System.out.println("360Exit:" + exitCode);

		chain.proceed();
	}

	@Override
	public void read(DataReader in) {
		this.exitType = in.readByte();
		this.exitCode = in.readInt();
	}
}

/*
 * An action that stops the context object's emitter when enabled is false and lets it run when
 * true, then always continues the chain.
 */
package unnamed;

public class ToggleCommand extends Action {

	public boolean enabled;

	@Override
	public void execute(GameResources res, ActionContext ctx, Continuation cont) {
		GameObject target = ctx.getObject();
		if (target != null) {
			Emitter em = target.getEmitter();
			if (em != null) {
				em.setStopped(!enabled);
			}
		}
		cont.proceed();
	}

	@Override
	public void read(DataReader is) {
		enabled = is.readBoolean();
	}

}

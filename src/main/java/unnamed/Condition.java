package unnamed;

/**
 * A script condition: its block goes on only while it holds. A false condition does not proceed, so
 * the block waits at it and tests it again on the next tick.
 */
public abstract class Condition extends Action {

	public void execute(GameResources resources, ActionContext context, Continuation continuation) {
		if (evaluate(resources, context, continuation)) {
			continuation.proceed();
		}
	}

	/**
	 * Runs again on every tick while the block waits at this condition.
	 */
	public abstract boolean evaluate(GameResources resources, ActionContext context, Continuation continuation);
}

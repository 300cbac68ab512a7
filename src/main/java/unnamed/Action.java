package unnamed;

/**
 * A script action: read from the script data, then run against the game's state. When it is done it
 * calls proceed on the continuation it was given; an action that does not proceed holds its block at
 * itself.
 */
public abstract class Action implements Readable {

	/**
	 * Must call proceed on continuation when done, or the block stays held at this action.
	 */
	public abstract void execute(GameResources resources, ActionContext context, Continuation continuation);

	public abstract void read(DataReader reader);
}

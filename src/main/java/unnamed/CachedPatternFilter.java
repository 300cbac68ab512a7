package unnamed;

/**
 * Replaces the object of the current action context with a cached pattern match
 * and restores the previous object and flags after execution.
 *
 */
public class CachedPatternFilter extends Condition{

	public ResourceRef cache = new ResourceRef();
	
	/**
	 * Saves the object and flags because a match in evaluate replaces them, then restores both after
	 * the nested actions run.
	 */
	public void execute(GameResources world,  ActionContext context, Continuation continuation){
		GameObject savedObject = context.getObject();
		boolean[] savedFlags = context.flags;
		super.execute(world, context, continuation);
		context.flags = savedFlags;
		context.object = savedObject;
	}
	
	public void read(DataReader reader) {
		
		cache.read(reader);
	}

	public boolean evaluate(GameResources world, ActionContext context, Continuation continuation) {
		
		boolean match = false;
		// No match leaves the context untouched.
		GameObject pattern = cache.resolve(context.object);
				
		if(pattern != null){
			context.object = pattern;
			context.flags = pattern.getFlags();
			match = true;
		}
	
		return  match;		
	}

}

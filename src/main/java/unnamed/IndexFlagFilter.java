package unnamed;

/**
 * Condition that detects a match to a flag value
 *
 */
public class IndexFlagFilter extends Condition {

	public int index;
	public boolean flag;
	
	public void read(DataReader reader) {
		index = reader.readIndex();
		flag = reader.readBoolean();
	}

	public boolean evaluate(GameResources world, ActionContext context, Continuation continuation) {
		// index must be within context.flags or this throws.
		return context.flags[index] == flag;
	}

}

/*
 * Fetches one shared instance from the engine on the first getInstance call and returns that same
 * instance afterwards; reset does nothing here.
 */
package unnamed;

public abstract class SharedInstance {
	private static SharedInstance instance;
	
	public static SharedInstance getInstance() {
		if(instance == null)
			instance = Engine.getInstance().provideSharedInstance();
		return instance;
	}

	public void reset() {
	}

}

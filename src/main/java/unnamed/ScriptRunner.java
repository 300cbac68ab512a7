package unnamed;

/**
 * Calls a script by name (CallCommand). A guess, as nothing else in the sources calls a script by
 * name: a script's name is its owner's (ActionContext.getName), so the call runs shared script
 * record number index of GameResources.records for the object of that name in
 * GameResources.objects, bound to it as PlayableSceneNode binds a bone's record; with no object of
 * that name the record runs for no object. The record runs until it ends or waits, before the
 * caller goes on; a record left waiting is ticked by Conditions.tickAll.
 */
public class ScriptRunner {
	private static ScriptRunner instance;

	public static ScriptRunner getInstance() {
		if (instance == null) {
			instance = new ScriptRunner();
		}
		return instance;
	}

	/**
	 * name must not be null once any object slot is filled. Only the first object with that name
	 * is bound. index must lie within records, or elementAt throws.
	 */
	public void call(String name, short index) {
		GameResources res = GameResources.getInstance();
		GameObject owner = null;
		for (int i = 0; res.objects != null && i < res.objects.length; i++) {
			if (res.objects[i] != null && name.equals(res.objects[i].name)) {
				owner = res.objects[i];
				break;
			}
		}
		ActionContext record = (ActionContext) res.records.elementAt(index);
		// The record is shared, so this overwrites the object and parent that an earlier call left
		// on it.
		record.object = owner;
		record.parent = owner == null ? null : owner.getParent();
		record.script.run(res, record);
	}
}

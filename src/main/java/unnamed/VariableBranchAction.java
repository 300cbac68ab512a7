package unnamed;

/**
 * The script branch (IndexedBranchAction) that runs the arm a game variable names: the variable's
 * value is the index of the child block to run, and one out of range runs none. No source shows
 * how the game's branch chose its arm; a variable is the plainest choice (a guess).
 */
public class VariableBranchAction extends IndexedBranchAction {
	/** The game variable whose value picks the arm. */
	public short slot;

	public int selectChildIndex(GameResources resources, ActionContext context, Continuation continuation) {
		// The cast drops any fraction toward zero: 2.9 picks arm 2, and -0.5 picks arm 0.
		return (int) resources.getScaled(slot);
	}

	public void readChildData(DataReader reader) {
		// The data is one short, and the slot is not range-checked here.
		slot = reader.readShort();
	}
}

package unnamed;

public class PairBatch extends Sequence {

	/**
	 * Flat list of (x, y) pairs, each the centre of one cell. A trailing odd entry is ignored.
	 */
	public short pairs[];
	public int extra = 0;


	public PairBatch() {
	}


	@Override
	public void update(int milliseconds) {
		// Pair count. For example, 6 shorts give 3 pairs.
		int len = pairs == null || pairs.length == 0 ? 0
				: pairs.length / 2;
		for (int pair = 0; pair < len; ++pair) {
			int childCount = children.length;
			for (int layer = 0; layer < childCount; ++layer) {
				// Every child is updated once per pair, with the pair index passed twice and the
				// total pair count.
				getChild(layer).update(pair, pair, milliseconds, len);
			}
		}
	}


	@Override
	public int getTypeId() {
		return 23;
	}


	@Override
	public void load(DataReader r) {
		super.load(r);
		pairs = r.readShortArray();
		extra = r.readInt();
	}

	@Override
	public void render(Canvas2 g) {
		int len = pairs == null || pairs.length == 0 ? 0
				: pairs.length / 2;
		for (int pair = 0; pair < len; ++pair) {
			// Pair number pair occupies slots 2*pair and 2*pair+1.
			short x = pairs[pair * 2 + 0];
			short y = pairs[pair * 2 + 1];
			int childCount = children.length;
			for (int layer = 0; layer < childCount; ++layer) {
				getChild(layer).draw(g, x, y, pair, pair);
			}
		}
	}

}

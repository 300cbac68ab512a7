package unnamed;

public class PairBatch extends Sequence {

	/**
	 * Flat list of (A, B) pairs. A trailing odd entry is ignored.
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
		for (int pr = 0; pr < len; ++pr) {
			int childCount = children.length;
			for (int spr = 0; spr < childCount; ++spr) {
				// Every child is updated once per pair, with the pair index passed twice and the
				// total pair count.
				getChild(spr).update((int)pr, (int)pr, milliseconds, len);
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
		for (int pr = 0; pr < len; ++pr) {
			// Pair pr occupies slots 2*pr and 2*pr+1.
			short aTexture = pairs[pr * 2 + 0]; // A
			short bTexture = pairs[pr * 2 + 1]; // B
			int spLen = children.length;
			for (int spr = 0; spr < spLen; ++spr) {
				getChild(spr).draw(g, aTexture, bTexture, (int)pr, (int)pr);
			}
		}
	}

}

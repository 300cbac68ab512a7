package com.badlogic.gdx.utils;

import com.badlogic.gdx.utils.LongMap;

/**
 * <p>Iterator state for a {@link LongMap}.</p>
 *
 * @see LongMap
 */
public class LongMapIterator {
	static final int INDEX_ILLEGAL = -2;
	static final int INDEX_ZERO = -1;

	/** Indicates that there may be more keys in the iterator. Will be false if there are definitely no more elements. */
	public boolean hasNext;
	public boolean valid = true;

	protected final LongMap map;
	protected int currentIndex;
	protected int nextIndex;

	/** Construct a iterator and call {@link #reset()}. */
	public LongMapIterator (LongMap map) {
		this.map = map;
		reset();
	}

	protected void findNextIndex () {
		hasNext = false;
		long[] keyTable = map.keyTable;
		// Scans main table then stash; key 0 marks an empty slot, so zero keys are reported
		// through hasZeroValue instead.
		for (int n = map.capacity + map.stashSize; ++nextIndex < n;) {
			if (keyTable[nextIndex] != 0) {
				hasNext = true;
				break;
			}
		}
	}

	/** Removes the current key and value. */
	public void remove () {
		// INDEX_ZERO stands for the zero-key entry, held outside the key table.
		if (currentIndex == INDEX_ZERO && map.hasZeroValue) {
			map.zeroValue = null;
			map.hasZeroValue = false;
		} else if (currentIndex < 0) {
			throw new IllegalStateException("next must be called before remove.");
		} else if (currentIndex >= map.capacity) {
			map.removeStashIndex(currentIndex);
			nextIndex = currentIndex - 1;
			findNextIndex();
		} else {
			map.keyTable[currentIndex] = 0;
			map.valueTable[currentIndex] = null;
		}
		currentIndex = INDEX_ILLEGAL;
		map.size--;
	}

	public void reset () {
		currentIndex = INDEX_ILLEGAL;
		// Starting at -1 lets the zero-key entry come first before table index 0.
		nextIndex = INDEX_ZERO;
		if (map.hasZeroValue) {
			hasNext = true;
		} else {
			findNextIndex();
		}
	}
}

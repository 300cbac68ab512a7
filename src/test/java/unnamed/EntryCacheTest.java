package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The glyph cache's rule: a missing key gets a new numbered entry while there is room, and then
 * the entry used longest ago, keeping its number.
 */
public class EntryCacheTest {
	static class Cache extends EntryCache {
		List<String> made = new ArrayList<String>();

		Cache(int size) {
			super(size);
		}

		public LinkedNode createEntry(Object key, int index) {
			GlyphEntry entry = new GlyphEntry();
			entry.index = index;
			made.add("create " + key + " " + index);
			return entry;
		}

		public void reuseEntry(Object key, LinkedNode entry) {
			made.add("reuse " + key + " " + ((GlyphEntry) entry).index);
		}
	}

	@Test
	public void leastRecentlyUsedEntryIsReused() {
		// Room for two entries, numbered 0 and 1.
		Cache cache = new Cache(2);
		LinkedNode a = cache.get("a");
		cache.get("b");
		// A hit records nothing and makes "a" the most recent, so "c" then takes b's number 1. "b"
		// takes a's number 0, and the last "c" is a hit.
		assertSame(a, cache.get("a"));
		cache.get("c");
		cache.get("b");
		cache.get("c");
		assertEquals("[create a 0, create b 1, reuse c 1, reuse b 0]", cache.made.toString());
	}
}

package unnamed;

import java.util.Hashtable;

/**
 * A cache of at most size entries, looked up by key. A missing key gets a new entry from
 * createEntry while there is room (numbered 0 to size - 1); once full, the entry used longest ago
 * is handed to reuseEntry for the new key, keeping its number.
 */
public abstract class EntryCache {
	private int size;
	private int count = 0;
	private Hashtable entries = new Hashtable();
	/** Most recently used first. */
	private LinkedNode head;
	private LinkedNode tail;

	public EntryCache(int size) {
		this.size = size;
	}

	public abstract LinkedNode createEntry(Object key, int index);

	public abstract void reuseEntry(Object key, LinkedNode entry);

	public LinkedNode get(Object key) {
		LinkedNode entry = (LinkedNode) entries.get(key);
		if (entry != null) {
			// A hit is unlinked here and relinked at the head below, so it never sits in the list
			// twice.
			unlink(entry);
		} else if (count < size) {
			// count grows only here, so entry numbers run 0 to size - 1 in the order keys first
			// arrive.
			entry = createEntry(key, count++);
			entry.value = key;
			entries.put(key, entry);
		} else {
			// Full: the tail is the entry used longest ago. Its old key leaves the table first, so
			// no two keys map to one entry.
			entry = tail;
			unlink(entry);
			entries.remove(entry.value);
			reuseEntry(key, entry);
			entry.value = key;
			entries.put(key, entry);
		}
		entry.prev = null;
		entry.next = head;
		if (head != null) {
			head.prev = entry;
		}
		head = entry;
		if (tail == null) {
			tail = entry;
		}
		return entry;
	}

	private void unlink(LinkedNode entry) {
		if (entry.prev != null) {
			entry.prev.next = entry.next;
		} else {
			head = entry.next;
		}
		if (entry.next != null) {
			entry.next.prev = entry.prev;
		} else {
			tail = entry.prev;
		}
		entry.prev = null;
		entry.next = null;
	}
}

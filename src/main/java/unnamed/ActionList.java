/*
 * Growable Entity array: push appends and doubles the capacity (32 at first) when full, and clear
 * only resets the count without reallocating.
 */
package unnamed;

public class ActionList {

    private int size = 0;
    public Entity[] items;

    public ActionList() {
        this.items = new Entity[32];
    }

	public int size() {
		return this.size;
	}

	public void push(Entity e) {
		if (this.size == this.items.length) {
			Entity[] temp = new Entity[size * 2];
			System.arraycopy(items, 0, temp, 0, size);
			items = temp;
		}

		this.items[this.size++] = e;
	}
	
	public void clear() {
		this.size = 0;
	}
}

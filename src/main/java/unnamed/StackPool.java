/*
 * Hands out preallocated matrices in stack order: acquire returns the next one, and release(count)
 * gives back the last count acquired, so calls must nest.
 */
package unnamed;

public class StackPool {
	private final Matrix32[] items;
	private final int capacity;
	private int top;
	private final Matrix32[] overflow;
	
	public StackPool(int size, int overflowSize) {
		capacity = size;
		items = new Matrix32[capacity];
		
		for (int i = 0; i < capacity; i++) {
			items[i] = new Matrix32();
		}
		
		top = 0;
		overflow = new Matrix32[overflowSize];
	}
	
	public final Matrix32 acquire() {
		// No new matrices are created, so at most size of them can be out at once.
		return items[top++];
	}
	
	public final void release(int count) {
		top -= count;
	}
}

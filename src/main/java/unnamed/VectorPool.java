/*
 * Preallocates a fixed number of vectors and hands them out in stack order. pop takes the next one
 * and release steps back by a count, so releases must match earlier pops. Popping past capacity
 * throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

public class VectorPool {
  private final int capacity;
  private final Vector2D[] pool;
  private int next;
  private final Vector2D[] scratch;

  public VectorPool(int capacity, int poolCapacity) {
    this.capacity = capacity;
    this.pool = new Vector2D[capacity];
    for (int i = 0; i < capacity; i++) {
      pool[i] = new Vector2D();
    }
    this.next = 0;
    this.scratch = new Vector2D[poolCapacity];
  }

  public final Vector2D pop() {
    return pool[next++];
  }

  public final void release(int count) {
    next -= count;
  }
}

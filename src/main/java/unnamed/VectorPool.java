package unnamed;

public class VectorPool {
  private final int capacity;
  private final Vector22[] pool;
  private int next;
  private final Vector22[] scratch;

  public VectorPool(int capacity, int poolCapacity) {
    this.capacity = capacity;
    this.pool = new Vector22[capacity];
    for (int i = 0; i < capacity; i++) {
      pool[i] = new Vector22();
    }
    this.next = 0;
    this.scratch = new Vector22[poolCapacity];
  }

  /**
   * No bounds check: popping past capacity throws. Callers must release exactly as many as they
   * popped.
   */
  public final Vector22 pop() {
    return pool[next++];
  }

  /**
   * count greater than next makes next negative, and the next pop then throws.
   */
  public final void release(int count) {
    next -= count;
  }
}

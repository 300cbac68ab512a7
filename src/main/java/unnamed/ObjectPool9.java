/*
 * LIFO pool: get hands out items[top] and advances top, and set stores an item back in the slot
 * below top.
 */
package unnamed;

public class ObjectPool9 implements ValueHolder{
   private int size;
   private int top = 0;
   private PooledItem[] items = null;
   public PoolSource factory;

   public ObjectPool9(int initialSize, PoolSource factory) {
      this.factory = factory;
      this.allocate(initialSize);
   }

   private void allocate(int newSize) {
      this.items = new PooledItem[newSize];

      for(int i = 0; i < newSize; ++i) {
         this.items[i] = new PooledItem(this.factory);
      }

      this.size = this.items.length;
   }

   @Override
   public final Object get() {
      if (this.top >= this.size) {
         // Growth fills a new array with fresh items instead of copying the old ones.
         this.allocate(this.size * 2);
      }

      return this.items[this.top++];
   }

   @Override
   public final void set(Object item) {
      this.items[--this.top] = (PooledItem)item;
   }
}

/*
 * Reuses two array iterators instead of allocating new ones. Each call resets one of them to index
 * 0 and marks the other free, so two loops over items can run at once; a third concurrent request
 * reuses the first iterator.
 */
package unnamed;

import java.util.Iterator;

public class CyclingIterable implements Iterable {
   private ArrayIterator first;
   private ArrayIterator second;
   private final Object[] items;

   public CyclingIterable(Object[] items) {
      this.items = items;
   }

   @Override
   public Iterator iterator() {
      ArrayIterator result;
      if (this.first == null) {
         this.first = new ArrayIterator(this.items);
         this.second = new ArrayIterator(this.items);
      }

      if (!this.first.nestable) {
         this.first.index = 0;
         this.first.nestable = true;
         this.second.nestable = false;
         result = this.first;
      } else {
         this.second.index = 0;
         this.second.nestable = true;
         this.first.nestable = false;
         result = this.second;
      }

      return result;
   }
}

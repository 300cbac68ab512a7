/*
 * Fills values with count consecutive ints from start; start 5 and count 3 give 5, 6, 7.
 */
package unnamed;

public class IntRange {
   public int[] values;
   public int start;
   public int count;

   public IntRange(int start, int count) {
      this.start = start;
      this.count = count;
   }

   public int[] build() {
      this.values = new int[this.count];

      for(int i = 0; i < this.count; ++i) {
         this.values[i] = this.start + i;
      }

      return this.values;
   }
}

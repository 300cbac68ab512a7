/*
 * Integer grid coordinates, set by the constructor.
 */
package unnamed;

public class GridPos {
   int x = -1;
   int y = -1;

   public GridPos(int x, int y) {
      this.x = x;
      this.y = y;
   }
}

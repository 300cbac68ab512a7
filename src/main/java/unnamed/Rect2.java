/*
 * Axis-aligned rectangle with float bounds. It offers an integer overlap test that excludes
 * touching edges and a float intersection test that includes them.
 */
package unnamed;

public class Rect2 {
   public float height;
   public float width;
   public float x;
   public float y;

   // True when both rectangles have a positive size and overlap; the "<" tests also accept sums that overflowed.
   public static boolean rectsOverlap(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2) {
      boolean overlap = false;
      if (width2 > 0 && height2 > 0 && width1 > 0 && height1 > 0) {
         int right2 = width2 + x2;
         int bottom2 = height2 + y2;
         int right1 = width1 + x1;
         int bottom1 = height1 + y1;
         // Example: (0,0,10,10) and (5,5,10,10) give right2 15 > 0, bottom2 15 > 0, right1 10 > 5
         // and bottom1 10 > 5, so they overlap. Moving the second to x 10 makes right1 > x2 false.
         if ((right2 < x2 || right2 > x1) && (bottom2 < y2 || bottom2 > y1) && (right1 < x1 || right1 > x2) && (bottom1 < y1 || bottom1 > y2)) {
            overlap = true;
         }
      }

      return overlap;
   }

   public void setBounds(float x, float y, float width, float height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public boolean overlaps(int otherX, int otherY, int otherWidth, int otherHeight) {
      // Each float is truncated toward zero before the integer test.
      int ownWidth = (int)this.width;
      int ownHeight = (int)this.height;
      return rectsOverlap((int)this.x, (int)this.y, ownWidth, ownHeight, otherX, otherY, otherWidth, otherHeight);
   }

   public boolean intersects(float otherX, float otherY, float otherWidth, float otherHeight) {
      float left = MathHelper.max(this.x, otherX);
      float top = MathHelper.max(this.y, otherY);
      float right = MathHelper.min(this.x + this.width, otherX + otherWidth);
      float bottom = MathHelper.min(this.y + this.height, otherY + otherHeight);
      boolean result;
      // Equal edges pass, so rectangles that only touch count as intersecting.
      if (!(left > right) && !(top > bottom)) {
         float overlapWidth = right - left;
         float overlapHeight = bottom - top;
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}

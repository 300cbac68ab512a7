/*
 * Decides whether two nodes may collide from their filters: a shared nonzero group decides alone,
 * otherwise category and mask bits must match both ways.
 */
package unnamed;

public class CollisionChecker {
  public boolean canCollide(RenderNode a, RenderNode b) {
    NodeBounds fa = a.getFilter();
    NodeBounds fb = b.getFilter();
    if (fa.groupIndex == fb.groupIndex && fa.groupIndex != 0) {
      // A shared positive group always collides and a shared negative group never does.
      return (fa.groupIndex > 0);
    }
    return ((fa.maskBits & fb.categoryBits) != 0 && (fa.categoryBits & fb.maskBits) != 0);
  }
}

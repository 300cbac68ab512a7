/*
 * A plain 3D point with an index, a layer and a visibility flag.
 */
package unnamed;

public class Point3 {
   public float x;
   public float y;
   public float z;
   public int index;
   public int layer;
   public boolean visible;
}

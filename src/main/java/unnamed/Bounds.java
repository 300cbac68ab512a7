/*
 * Holds a position and an angle; the position object is allocated once and changed in place.
 */
package unnamed;

public class Bounds {
    public final Vector2D position;
    public float angle;

    public Bounds() {
        this.position = new Vector2D();
    }

}

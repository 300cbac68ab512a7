/*
 * Holds one Mesh and two Vector2D instances, all created once and never reassigned.
 */
package unnamed;

class RenderBuffers {
    private final Mesh cache;
    private final Vector2D primary;
    private final Vector2D secondary;

    RenderBuffers() {
        this.cache = new Mesh();
        this.primary = new Vector2D();
        this.secondary = new Vector2D();
    }
}

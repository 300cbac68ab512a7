package unnamed;

/**
 * Owns one mesh and two state blocks, created together.
 */
class RenderBuffers {
    private final Mesh cache;
    private final StateBlock primary;
    private final StateBlock secondary;

    RenderBuffers() {
        this.cache = new Mesh();
        this.primary = new StateBlock();
        this.secondary = new StateBlock();
    }
}

package unnamed;

/**
 * Two parallel caches, each pairing a transform with its support vertices.
 */
public class RenderState
{
    public Transform2 primaryCache = new Transform2();
    public Transform2 secondaryCache = new Transform2();

    public boolean dirty;
    public SupportVertices primary = new SupportVertices();
    public SupportVertices secondary = new SupportVertices();
};

package unnamed;

/**
 * Input of the distance query: two proxies with their transforms, and whether the shapes'
 * radii are taken off.
 */
public class RenderState
{
    public Transform2 transformA = new Transform2();
    public Transform2 transformB = new Transform2();

    public boolean useRadii;
    public SupportVertices proxyA = new SupportVertices();
    public SupportVertices proxyB = new SupportVertices();
};

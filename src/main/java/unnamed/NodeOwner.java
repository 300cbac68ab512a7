package unnamed;

/**
 * The owner a broadphase tree node (TreeNode.owner) is kept for.
 */
public interface NodeOwner {
}

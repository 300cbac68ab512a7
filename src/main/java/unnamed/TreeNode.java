package unnamed;

/**
 * Binary tree node holding one body and its owner; every link starts null.
 */
public class TreeNode {
   public TreeNode left = null;
   public PhysicsBody item = null;
   public NodeOwner owner = null;
   public TreeNode right = null;
}

package unnamed;

/**
 * Binary tree node holding one body and its owner; every link starts null.
 */
public class TreeNode {
   public TreeNode left = null;
   public PhysicsBody item = null;
   public NodeOwner owner = null;
   public TreeNode right = null;
   /** Fields of the broadphase tree (DynamicTree): the node's index, its box and value, and its links. */
   public final int id;
   public final AABB aabb = new AABB();
   public Object userData;
   public TreeNode parent;
   public TreeNode child1;
   public TreeNode child2;
   /** 0 for a leaf, -1 for a free node. */
   public int height;

   public TreeNode(int id) {
      this.id = id;
   }

   public final boolean isLeaf() {
      return child1 == null;
   }
}

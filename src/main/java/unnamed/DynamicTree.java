/*
 * Keeps a bounding-box tree so that overlap queries only visit branches whose boxes touch the
 * query box. Each stored box is a leaf padded by 0.1 on every side. Internal nodes hold the union
 * of their two children and a height, and every change walks up from the changed spot, rebalancing
 * and refitting. Nodes live in a growable array indexed by id, and the unused ones form a free
 * list chained through their parent field. createProxy returns the leaf id that the other methods
 * take.
 */
package unnamed;

public class DynamicTree implements ItemStorage {

    private final Vector2D[] tempVectors = new Vector2D[4];
    /**
     * Work stack for query, shared by every call, so a visitor must not start another query on
     * this tree.
     */
    private final ObjectPool7 stack = new ObjectPool7(10);
    private final Vector2D tempVec = new Vector2D();
    private final AABB tempAabb = new AABB();


    private final Pool2 pool;
    /**
     * Temporary box reused while insertLeaf prices each candidate position.
     */
    private final AABB scratch;
    private final Color color;
    private final Vector2D tempVec2;

    /**
     * null while the tree is empty; otherwise the top node, whose parent is null.
     */
    private TreeNode root;
    /**
     * Nodes in use, counting internal nodes as well as leaves.
     */
    private int count;
    private int capacity;
    /**
     * Indexed by id: nodes[i].id is always i, and a grown array keeps the existing node objects at
     * the same index.
     */
    private TreeNode[] nodes;
    /**
     * Id of the first free node, or -1 when every node is in use.
     */
    private int freeHead;
    /**
     * Counts insertLeaf calls, including reinsertions made by moveProxy.
     */
    private int insertCount;

    public DynamicTree() {
        this.scratch = new AABB();
        this.color = new Color();
        this.tempVec2 = new Vector2D();
        this.root = null;
        this.count = 0;
        this.capacity = 16;
        this.nodes = new TreeNode[this.capacity];
        this.pool = new Pool2();
        // Link all nodes into the free list.
        for (int i = this.capacity - 1; i >= 0; --i) {
            // Building from the top down lets node i point at node i+1, which already exists. Node
            // 15 ends the chain, and height -1 marks a node as free.
            this.nodes[i] = new TreeNode(i);
            this.nodes[i].parent = ((i == this.capacity - 1) ? null : this.nodes[i + 1]);
            this.nodes[i].height = -1;
        }
        // The chain starts at node 0, so the first allocations hand out ids 0, 1, 2 in order.
        this.freeHead = 0;
        this.insertCount = 0;
        for (int i = 0; i < this.tempVectors.length; ++i) {
            this.tempVectors[i] = new Vector2D();
        }
    }

    /**
     * Pops the head of the free list, doubling the array first when the list is empty. For
     * example, with all 16 nodes in use, capacity becomes 32, nodes 16 to 31 are created and
     * chained, and id 16 is returned. The returned node has no links, no user data and height 0.
     */
    private final TreeNode allocateNode() {
        if (this.freeHead == -1) {
            assert this.count == this.capacity;
            final TreeNode[] old = this.nodes;
            this.capacity <<= 1;
            this.nodes = new TreeNode[this.capacity];
            // Only references are copied, so node objects held by callers and by other nodes stay
            // valid.
            System.arraycopy(old, 0, this.nodes, 0, old.length);
            for (int i = this.capacity - 1; i >= this.count; --i) {
                this.nodes[i] = new TreeNode(i);
                this.nodes[i].parent = ((i == this.capacity - 1) ? null : this.nodes[i + 1]);
                this.nodes[i].height = -1;
            }
            this.freeHead = this.count;
        }
        TreeNode node = this.nodes[this.freeHead];

        // The next free node has to be read through parent before parent is cleared.
        this.freeHead = ((node.parent != null) ? node.parent.id : -1);
        node.parent = null;
        node.child1 = null;
        node.child2 = null;
        node.height = 0;
        node.userData = null;
        ++this.count;
        return node;
    }

    /**
     * Pushes the node onto the front of the free list. Children and user data are left as they
     * are, and allocateNode resets them on reuse.
     */
    private final void freeNode(final TreeNode node) {
        assert node != null;
        assert 0 < this.count;
        node.parent = ((this.freeHead != -1) ? this.nodes[this.freeHead] : null);
        node.height = -1;
        this.freeHead = node.id;
        --this.count;
    }

    /**
     * Detaches a leaf by putting its sibling in place of its parent, freeing the parent, then
     * rebalancing and refitting every ancestor up to the root. The leaf itself stays allocated:
     * destroyProxy frees it and moveProxy reinserts it.
     */
    private final void removeNode(final TreeNode node) {
        if (node == this.root) {
            this.root = null;
            return;
        }
        final TreeNode parent = node.parent;
        final TreeNode grandParent = parent.parent;
        TreeNode sibling;
        if (parent.child1 == node) {
            sibling = parent.child2;
        } else {
            sibling = parent.child1;
        }
        if (grandParent != null) {
            if (grandParent.child1 == parent) {
                grandParent.child1 = sibling;
            } else {
                grandParent.child2 = sibling;
            }
            sibling.parent = grandParent;
            this.freeNode(parent);
            TreeNode rotated;
            // Continue from rotated's parent, because rotateNode may return a different node that
            // now sits where index was.
            for (TreeNode index = grandParent; index != null; index = rotated.parent) {
                rotated = this.rotateNode(index);
                final TreeNode child1 = rotated.child1;
                final TreeNode child2 = rotated.child2;
                rotated.aabb.combine(child1.aabb, child2.aabb);
                rotated.height = 1 + MathHelper.max(child1.height, child2.height);
            }
        } else {
            // With no grandparent the parent was the root, so the sibling becomes the root.
            this.root = sibling;
            sibling.parent = null;
            this.freeNode(parent);
        }
    }

    /**
     * Balances one node by lifting its taller child when the children's heights differ by more
     * than 1, and returns the node now in index's position. For example, child1 height 0 and
     * child2 height 2 give balance 2: child2 takes index's place, index becomes child2's first
     * child, child2's taller grandchild stays under child2, and the shorter one moves under index.
     */
    private TreeNode rotateNode(TreeNode index) {

        assert index != null;
        if (index.isLeaf() || index.height < 2) {
            return index;
        }
        final TreeNode child1 = index.child1;
        final TreeNode child2 = index.child2;
        assert 0 <= child1.id && child1.id < this.capacity;
        assert 0 <= child2.id && child2.id < this.capacity;
        // Positive when child2 is taller, negative when child1 is taller.
        final int balance = child2.height - child1.height;


        if (balance > 1) {
            final TreeNode grandChild1 = child2.child1;
            final TreeNode grandChild2 = child2.child2;
            assert grandChild1 != null;
            assert grandChild2 != null;
            assert 0 <= grandChild1.id && grandChild1.id < this.capacity;
            assert 0 <= grandChild2.id && grandChild2.id < this.capacity;
            child2.child1 = index;
            child2.parent = index.parent;
            index.parent = child2;
            if (child2.parent != null) {
                if (child2.parent.child1 == index) {
                    child2.parent.child1 = child2;
                } else {
                    assert child2.parent.child2 == index;
                    child2.parent.child2 = child2;
                }
            } else {
                this.root = child2;
            }
            // index's box and height must be set before child2's, since child2 now covers index.
            if (grandChild1.height > grandChild2.height) {
                child2.child2 = grandChild1;
                index.child2 = grandChild2;
                grandChild2.parent = index;
                index.aabb.combine(child1.aabb, grandChild2.aabb);
                child2.aabb.combine(index.aabb, grandChild1.aabb);
                index.height = 1 + MathHelper.max(child1.height, grandChild2.height);
                child2.height = 1 + MathHelper.max(index.height, grandChild1.height);
            } else {
                child2.child2 = grandChild2;
                index.child2 = grandChild1;
                grandChild1.parent = index;
                index.aabb.combine(child1.aabb, grandChild1.aabb);
                child2.aabb.combine(index.aabb, grandChild2.aabb);
                index.height = 1 + MathHelper.max(child1.height, grandChild1.height);
                child2.height = 1 + MathHelper.max(index.height, grandChild2.height);
            }
            index = child2;
        } else if (balance < -1) {
            final TreeNode grandChild1 = child1.child1;
            final TreeNode grandChild2 = child1.child2;
            assert 0 <= grandChild1.id && grandChild1.id < this.capacity;
            assert 0 <= grandChild2.id && grandChild2.id < this.capacity;
            child1.child1 = index;
            child1.parent = index.parent;
            index.parent = child1;
            if (child1.parent != null) {
                if (child1.parent.child1 == index) {
                    child1.parent.child1 = child1;
                } else {
                    assert child1.parent.child2 == index;
                    child1.parent.child2 = child1;
                }
            } else {
                this.root = child1;
            }
            if (grandChild1.height > grandChild2.height) {
                child1.child2 = grandChild1;
                index.child1 = grandChild2;
                grandChild2.parent = index;
                index.aabb.combine(child2.aabb, grandChild2.aabb);
                child1.aabb.combine(index.aabb, grandChild1.aabb);
                index.height = 1 + MathHelper.max(child2.height, grandChild2.height);
                child1.height = 1 + MathHelper.max(index.height, grandChild1.height);
            } else {
                child1.child2 = grandChild2;
                index.child1 = grandChild1;
                grandChild1.parent = index;
                index.aabb.combine(child2.aabb, grandChild1.aabb);
                child1.aabb.combine(index.aabb, grandChild2.aabb);
                index.height = 1 + MathHelper.max(child2.height, grandChild1.height);
                child1.height = 1 + MathHelper.max(index.height, grandChild2.height);
            }
            index = child1;
        }
        return index;
    }

    /**
     * Walks down from the root, choosing the cheaper child at each node, then pairs the leaf with
     * the node where the walk stops under a newly allocated parent, and rebalances and refits the
     * ancestors. In an empty tree the leaf simply becomes the root.
     */
    private final void insertLeaf(final int leaf) {
        ++this.insertCount;
        final TreeNode node = this.nodes[leaf];
        if (this.root == null) {
            this.root = node;
            this.root.parent = null;
            return;
        }
        final AABB aabb = node.aabb;
        TreeNode index = this.root;
        while (index.child1 != null) {
            final TreeNode child1 = index.child1;
            final TreeNode child2 = index.child2;
            // Costs are box areas. cost is the price of pairing at this node, and inheritanceCost
            // is the growth this node's box would push onto its ancestors.
            final float area = index.aabb.getArea();
            this.scratch.combine(index.aabb, aabb);
            final float combinedArea = this.scratch.getArea();
            final float cost = 2.0f * combinedArea;
            final float inheritanceCost = 2.0f * (combinedArea - area);
            float child1Cost;
            // For a leaf child the cost is the whole area of the new pair box; for an internal
            // child only its growth counts. Example: node area 10 and combined area 12 give cost
            // 24 and inheritanceCost 4. A leaf child1 with combined area 8 costs 12, and an
            // internal child2 growing from 6 to 9 costs 7, so the walk moves to child2.
            if (child1.isLeaf()) {
                this.scratch.combine(aabb, child1.aabb);
                child1Cost = this.scratch.getArea() + inheritanceCost;
            } else {
                this.scratch.combine(aabb, child1.aabb);
                final float oldArea = child1.aabb.getArea();
                final float newArea = this.scratch.getArea();
                child1Cost = newArea - oldArea + inheritanceCost;
            }
            float child2Cost;
            if (child2.isLeaf()) {
                this.scratch.combine(aabb, child2.aabb);
                child2Cost = this.scratch.getArea() + inheritanceCost;
            } else {
                this.scratch.combine(aabb, child2.aabb);
                final float oldArea = child2.aabb.getArea();
                final float newArea = this.scratch.getArea();
                child2Cost = newArea - oldArea + inheritanceCost;
            }
            // The walk stops only when pairing here is strictly cheaper than both children; when
            // the child costs are equal it goes to child2.
            if (cost < child1Cost && cost < child2Cost) {
                break;
            }
            if (child1Cost < child2Cost) {
                index = child1;
            } else {
                index = child2;
            }
        }
        final TreeNode sibling = index;
        final TreeNode oldParent = this.nodes[sibling.id].parent;
        // allocateNode may grow the array, but node and sibling are object references and stay
        // valid.
        final TreeNode newParent = this.allocateNode();
        newParent.parent = oldParent;
        newParent.userData = null;
        newParent.aabb.combine(aabb, sibling.aabb);
        // This height is provisional; the loop below recomputes it from both children.
        newParent.height = sibling.height + 1;
        if (oldParent != null) {
            if (oldParent.child1 == sibling) {
                oldParent.child1 = newParent;
            } else {
                oldParent.child2 = newParent;
            }
            newParent.child1 = sibling;
            newParent.child2 = node;
            sibling.parent = newParent;
            node.parent = newParent;
        } else {
            newParent.child1 = sibling;
            newParent.child2 = node;
            sibling.parent = newParent;
            node.parent = newParent;
            this.root = newParent;
        }
        TreeNode rotated;
        // Each step continues from the rotated node's parent, so a rotation never skips an
        // ancestor.
        for (TreeNode ancestor = node.parent; ancestor != null; ancestor = rotated.parent) {
            rotated = this.rotateNode(ancestor);
            final TreeNode child1 = rotated.child1;
            final TreeNode child2 = rotated.child2;
            assert child1 != null;
            assert child2 != null;
            rotated.height = 1 + MathHelper.max(child1.height, child2.height);
            rotated.aabb.combine(child1.aabb, child2.aabb);
        }
    }

    /**
     * Stores a copy of item padded by 0.1 on each side, so small moves need no reinsertion. For
     * example, (0,0)-(1,1) is stored as (-0.1,-0.1)-(1.1,1.1).
     */
    @Override
    public final int createProxy(final AABB item, final Object userData) {
        final TreeNode node = this.allocateNode();
        final int id = node.id;
        final AABB aabb = node.aabb;
        final Vector2D minA = aabb.lowerBound;
        final Vector2D minB = item.lowerBound;
        minA.x = minB.x - 0.1f;
        minA.y = minB.y - 0.1f;
        final Vector2D maxA = aabb.upperBound;
        final Vector2D maxB = item.upperBound;
        maxA.x = maxB.x + 0.1f;
        maxA.y = maxB.y + 0.1f;
        node.userData = userData;
        this.insertLeaf(id);
        return id;
    }

    /**
     * The leaf is unlinked before it is freed, because removeNode reads its parent links.
     */
    @Override
    public final void destroyProxy(final int id) {
        assert 0 <= id && id < this.capacity;
        final TreeNode node = this.nodes[id];
        assert node.isLeaf();
        this.removeNode(node);
        this.freeNode(node);
    }

    /**
     * Depth-first search from the root: a branch is opened only when its box overlaps aabb, and
     * each overlapping leaf id is passed to visitor. When visit returns false, the query ends at
     * once. An empty tree pushes a null root, which the null check skips.
     */
    @Override
    public final void query(final TreeQueryCallback visitor, final AABB aabb) {
        this.stack.clear();
        this.stack.push(this.root);
        while (this.stack.size() > 0) {
            final TreeNode node = this.stack.pop();
            if (node != null) {
                if (AABB.overlaps(node.aabb, aabb)) {
                    if (node.child1 != null) {
                        this.stack.push(node.child1);
                        this.stack.push(node.child2);
                    } else if (!visitor.visit(node.id)) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns false and changes nothing while the padded box still contains item. Otherwise the
     * leaf is removed, padded again by 0.1, stretched along twice the displacement and reinserted,
     * and the method returns true.
     */
    @Override
    public final boolean moveProxy(final int id, final AABB item, final Vector2D displacement) {
        assert 0 <= id && id < this.capacity;
        final TreeNode node = this.nodes[id];
        assert node.isLeaf();
        final AABB aabb = node.aabb;
        if (aabb.lowerBound.x <= item.lowerBound.x && aabb.lowerBound.y <= item.lowerBound.y
                && item.upperBound.x <= aabb.upperBound.x && item.upperBound.y <= aabb.upperBound.y) {
            return false;
        }
        this.removeNode(node);
        final Vector2D minA = aabb.lowerBound;
        final Vector2D maxA = aabb.upperBound;
        final Vector2D minB = item.lowerBound;
        minA.x = minB.x - 0.1f;
        minA.y = minB.y - 0.1f;
        final Vector2D maxB = item.upperBound;
        maxA.x = maxB.x + 0.1f;
        maxA.y = maxB.y + 0.1f;
        final float multiplier = 2.0f;
        final float xd = displacement.x * multiplier;
        final float yd = displacement.y * multiplier;
        // Each axis is stretched on the side the motion points to. For example, displacement (0.5,
        // -0.25) adds 1.0 to the upper x and subtracts 0.5 from the lower y.
        if (xd < 0.0f) {
            minA.x += xd;
        } else {
            maxA.x += xd;
        }
        if (yd < 0.0f) {
            minA.y += yd;
        } else {
            maxA.y += yd;
        }
        this.insertLeaf(id);
        return true;
    }

    /**
     * Returns the object given to createProxy for this id.
     */
    @Override
    public final Object getUserData(final int id) {
        assert 0 <= id && id < this.capacity;
        return this.nodes[id].userData;
    }

    /**
     * The returned box is the tree's own object, so changing it alters the stored box without
     * refitting the ancestors.
     */
    @Override
    public final AABB getPaddedBox(final int id) {
        assert 0 <= id && id < this.capacity;
        // This is the padded box held by the tree, not the box passed to createProxy.
        return this.nodes[id].aabb;
    }
}

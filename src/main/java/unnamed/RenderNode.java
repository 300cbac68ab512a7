/*
 * Attaches a collision shape to a physics body, with material values and one broadphase proxy slot
 * for each shape child. The calls must come in this order: init, attach, any number of refit
 * calls, release, then reset. attach and reset both assert that no proxies are live. The slot
 * array is reused between init calls and is only grown.
 */
package unnamed;

public class RenderNode {
   public float density;
   public float friction;
   public float restitution;
   public boolean sensor;
   private final AABB tmpMin = new AABB();
   private final AABB tmpMax = new AABB();
   private final Vector2D tmpOffset = new Vector2D();
   public Object userData = null;
   public PhysicsBody owner = null;
   public RenderNode parent = null;
   public ObjectSlot[] slots = null;
   public int slotCount = 0;
   public CollisionShape shape = null;
   public final NodeBounds filter = new NodeBounds();

   public int getType() {
      return this.shape.getType();
   }

   public void accept(MassData massData) {
      this.shape.computeMass(massData, this.density);
   }

   public void init(PhysicsBody body, FixtureDef def) {
      int i = 0;
      this.userData = def.userData;
      this.friction = def.originX;
      this.restitution = def.originY;
      this.owner = body;
      this.parent = null;
      this.filter.set(def.bounds);
      this.sensor = def.dirty;
      this.shape = def.node.clone();
      int childCount = this.shape.getChildCount();
      // Fresh slots start with proxyId -1, which marks them as holding no proxy.
      if (this.slots == null) {
         this.slots = new ObjectSlot[childCount];

         for(i = 0; i < childCount; ++i) {
            this.slots[i] = new ObjectSlot();
            this.slots[i].owner = null;
            this.slots[i].proxyId = -1;
         }
      }

      if (this.slots.length < childCount) {
         ObjectSlot[] oldSlots = this.slots;
         // Grows to twice the old length or to childCount, whichever is larger: 2 slots and 5
         // children give 5, and 3 slots and 4 children give 6. Old slot objects are kept, and
         // every slot is reset.
         int newSize = MathHelper.max(oldSlots.length * 2, childCount);
         this.slots = new ObjectSlot[newSize];
         System.arraycopy(oldSlots, 0, this.slots, 0, oldSlots.length);

         for(i = 0; i < newSize; ++i) {
            if (i >= oldSlots.length) {
               this.slots[i] = new ObjectSlot();
            }

            this.slots[i].owner = null;
            this.slots[i].proxyId = -1;
         }
      }

      // No proxies exist yet; attach must follow before the node is in the tree.
      this.slotCount = 0;
      this.density = def.depth;
   }

   /**
    * Destroys every live proxy, so attach can run again or reset can follow.
    */
   public void release(ItemStorage tree) {
      for(int i = 0; i < this.slotCount; ++i) {
         ObjectSlot slot = this.slots[i];
         tree.destroyProxy(slot.proxyId);
         slot.proxyId = -1;
      }

      this.slotCount = 0;
   }

   /**
    * Adds one tree proxy per child, with slot.box holding that child's bounds under transform.
    */
   public void attach(ItemStorage tree, Transform2 transform) {
      assert this.slotCount == 0;

      // slotCount is set before the loop so that release later destroys each proxy made here.
      this.slotCount = this.shape.getChildCount();

      for(int i = 0; i < this.slotCount; ++i) {
         ObjectSlot slot = this.slots[i];
         this.shape.computeAABB(slot.box, transform, i);
         slot.proxyId = tree.createProxy(slot.box, slot);
         // Owner and index let a tree hit be traced back to this node and its shape child.
         slot.owner = this;
         slot.index = i;
      }

   }

   /**
    * Gives each proxy a box that covers the child at both transforms, so the box spans the whole
    * motion, and passes the displacement to moveProxy. Example: x bounds 0..1 at from and 2..3 at
    * to give 0..3 and an offset of 2. The scratch boxes are fields, so a call allocates nothing.
    */
   protected void refit(ItemStorage tree, Transform2 from, Transform2 to) {
      if (this.slotCount != 0) {
         for(int i = 0; i < this.slotCount; ++i) {
            ObjectSlot slot = this.slots[i];
            AABB startBox = this.tmpMin;
            AABB endBox = this.tmpMax;
            this.shape.computeAABB(startBox, from, slot.index);
            this.shape.computeAABB(endBox, to, slot.index);
            slot.box.lowerBound.x = startBox.lowerBound.x < endBox.lowerBound.x ? startBox.lowerBound.x : endBox.lowerBound.x;
            slot.box.lowerBound.y = startBox.lowerBound.y < endBox.lowerBound.y ? startBox.lowerBound.y : endBox.lowerBound.y;
            slot.box.upperBound.x = startBox.upperBound.x > endBox.upperBound.x ? startBox.upperBound.x : endBox.upperBound.x;
            slot.box.upperBound.y = startBox.upperBound.y > endBox.upperBound.y ? startBox.upperBound.y : endBox.upperBound.y;
            this.tmpOffset.x = to.position.x - from.position.x;
            this.tmpOffset.y = to.position.y - from.position.y;
            tree.moveProxy(slot.proxyId, slot.box, this.tmpOffset);
         }

      }
   }

   public CollisionShape getShape() {
      return this.shape;
   }

   public boolean isSensor() {
      return this.sensor;
   }

   public NodeBounds getFilter() {
      return this.filter;
   }

   public PhysicsBody getOwner() {
      return this.owner;
   }

   public void reset() {
      // Must follow release; nulling slots makes the next init allocate a new array.
      assert this.slotCount == 0;

      this.shape = null;
      this.slots = null;
      this.parent = null;
   }
}

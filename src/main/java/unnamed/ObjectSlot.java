package unnamed;

public class ObjectSlot {
	RenderNode owner;
	int index;
	int proxyId;
	final AABB box;
	
	ObjectSlot() {
		// box is created once and stays the same object.
		this.box = new AABB();
	}
}

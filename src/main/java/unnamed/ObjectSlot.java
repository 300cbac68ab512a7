package unnamed;

public class ObjectSlot {
	RenderNode owner;
	int index;
	int count;
	final AABB items;
	
	ObjectSlot() {
		// items is created once and stays the same object.
		this.items = new AABB();
	}
}

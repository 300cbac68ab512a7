package unnamed;

/**
 * The collision filter of a fixture (RenderNode.filter): two fixtures collide when each one's
 * category is in the other's mask, unless they share a nonzero group, which always collides when
 * positive and never when negative.
 */
public class NodeBounds {
	/**
	 * Defaults: category bit 1, a mask that takes all sixteen low categories, and no group.
	 */
	public int categoryBits = 0x0001;
	public int maskBits = 0xFFFF;
	public int groupIndex = 0;

	public void set(NodeBounds other) {
		categoryBits = other.categoryBits;
		maskBits = other.maskBits;
		groupIndex = other.groupIndex;
	}
}

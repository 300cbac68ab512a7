package unnamed;

/**
 * One end of a joint (Behavior2.cacheA and cacheB) in its body's list of joints: otherRef is the
 * body at the other end, bodyRef the joint, flag the previous and tag the next entry of the list.
 */
public class ContactCache {
	public PhysicsBody otherRef;
	public Behavior2 bodyRef;
	public ContactCache flag;
	public ContactCache tag;
}

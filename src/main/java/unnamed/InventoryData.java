package unnamed;

import java.util.Vector;

/**
 * The behaviours (forces) of a particle effect, read from its data, that act on each particle
 * every step.
 */
public class InventoryData {
	public Vector behaviors = new Vector();

	/**
	 * A short count, then each behaviour as Behavior.create reads it. An unknown type id is
	 * skipped.
	 */
	public void read(DataReader reader) {
		// The list is cleared first, so reading again replaces the behaviours instead of appending
		// to them.
		behaviors.removeAllElements();
		// The count is a signed short, so a negative count reads nothing.
		short count = reader.readShort();
		for (int i = 0; i < count; i++) {
			Behavior b = Behavior.create(reader);
			if (b != null) {
				behaviors.addElement(b);
			}
		}
	}

	public void apply(Particle particle, float delta) {
		// Behaviours act in the order they were read.
		for (int i = 0; i < behaviors.size(); i++) {
			((Behavior) behaviors.elementAt(i)).apply(particle, delta);
		}
	}
}

package unnamed;

import java.util.Vector;

/**
 * A script action working on a list of images (resourceKind 1) or animations (0) given by id;
 * resources caches them once taken. Subclasses read their own data after loadParameters.
 */
public abstract class ObjectListAction extends Action {
	public byte resourceKind = 0;
	/**
	 * Empty until read, so an action that has not been loaded has no ids.
	 */
	public short[] resourceIds = new short[0];
	public Vector resources;
	public short duration;
	public short loopCount;
	public short speed;

	public void read(DataReader reader) {
		// Only the shared parameters are read here; subclasses read their own data after them.
		loadParameters(reader);
	}

	/**
	 * The kind byte, the id list (short count then shorts), then duration, loop count and speed.
	 */
	public void loadParameters(DataReader reader) {
		// The order of these reads is the data layout; each stored action depends on it.
		this.resourceKind = reader.readByte();
		this.resourceIds = reader.readShortArray();
		this.duration = reader.readShort();
		this.loopCount = reader.readShort();
		this.speed = reader.readShort();
	}
}

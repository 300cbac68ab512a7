package unnamed;

/**
 * <p>状态约定</p>
 */
public abstract class EntityState {
	public byte type;
	
	/**
	 * The type byte is fixed at construction and stays public for reading.
	 */
	public EntityState(byte p0) {
		this.type = p0;
	}
	
	/**
	 * Subclasses define update, state get/set and host attach/detach.
	 */
	public abstract void update();
	
	public abstract void setState(int p0);
	
	public abstract void attach(StateHost state);
	
	public abstract int getState();
	
	public abstract void detach(StateHost state);
	
	public abstract void reset();
}

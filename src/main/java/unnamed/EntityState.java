package unnamed;

/**
 * <p>状态约定</p>
 */
public abstract class EntityState {
	public byte type;
	
	/**
	 * The type byte is fixed at construction and stays public for reading.
	 */
	public EntityState(byte type) {
		this.type = type;
	}
	
	/**
	 * Subclasses define update, setState, the vertex count and attribute bind/unbind.
	 */
	public abstract void update();
	
	public abstract void setState(int state);
	
	public abstract void bindAttribute(StateHost state);
	
	public abstract int getVertexCount();
	
	public abstract void unbindAttribute(StateHost state);
	
	public abstract void reset();
}

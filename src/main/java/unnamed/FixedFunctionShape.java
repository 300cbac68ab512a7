package unnamed;

public abstract class FixedFunctionShape extends EntityState {
	
	public int mode = 0;

	public FixedFunctionShape(int implType) {
		// implType is ignored; every shape passes type 4 to the superclass.
		super((byte) 4);
	}

	public static FixedFunctionShape forId(int id) {
		return Engine.getInstance().provideShape(id);
	}

	/**
	 * Subclasses write this shape's vertex data, count floats of vertices from offset.
	 */
	public abstract void fill(float[] vertices, int offset, int count);
	
	
}

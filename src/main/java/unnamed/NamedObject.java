package unnamed;

/**
 * A named input of a shader program, which a mesh binds (see EntityState.bindAttribute). kind is
 * the vertex stream an attribute's name stands for (AttributeIndex: 0 position, 1 colour,
 * 2 texture coordinates, -1 none).
 */
public class NamedObject implements StateHost {
	public String name;
	public byte kind;

	public NamedObject(String name) {
		this.name = name;
		// kind is worked out once, here; giving the object a new name later leaves kind as it was.
		this.kind = AttributeIndex.attributeIndexOf(name);
	}
}

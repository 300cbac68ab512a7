package unnamed;

public class Attribute extends NamedObject
{
	public int slot;
	public int handle;
	
	public Attribute(String name, int size) 
	{
		super(name);
		
		this.slot = size;
		
		// Passes both the size argument and the size field inherited from NamedObject.
		handle = ShaderFactory.getInstance().create(size, this.size);	
	}
}

package unnamed;

public class Attribute extends NamedObject
{
	public int slot;
	public int handle;
	
	public Attribute(String name, int size) 
	{
		super(name);
		
		this.slot = size;
		
		handle = ShaderFactory.getInstance().create(size, this.name);	
	}
}

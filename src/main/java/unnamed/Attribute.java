/*
 * A named attribute tied to a program, whose handle comes from ShaderFactory when it is
 * constructed.
 */
package unnamed;

public class Attribute extends NamedObject
{
	public int program;
	public int handle;
	
	public Attribute(String name, int program) 
	{
		super(name);
		
		this.program = program;
		
		handle = ShaderFactory.getInstance().create(program, this.name);	
	}
}

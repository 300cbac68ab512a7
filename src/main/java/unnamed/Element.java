package unnamed;

/**
 * Holds a drawable element's layer, body, vertex format, group filter and texture target. Setting
 * the target also replaces the shape with the position-texture format for that texture. alive
 * starts false and layer starts at 1 unless a constructor sets it. getTag always returns -1.
 */
public class Element 
{
	private Filter group;
	private Texture target;
	
	public boolean alive = false;
	public byte layer = 1;
	public EntityState body;
	public VertexFormat shape;
	
	public Element(byte layer) 
	{
		this.layer = layer;
	}
	
	public Element(byte layer, EntityState body, VertexFormat shape) 
	{
		this.layer = layer;
		this.body = body;
		this.shape = shape;
	}
	  
	public int getTag() 
	{
	    return -1;
	}
	  
	public void setShape(VertexFormat value) 
	{
		shape = value;
	}
	  
	public void setGroup(Filter value) 
	{
		group = value;
	}
	   
	public void setTarget(Texture value) 
	{
	    target = value;
	    setShape(VertexFormat.getPositionTextureFormat(target));
	}
	 
	public boolean isAlive()
	{
		return alive;
	}
	
	public Filter getGroup() {
		return group;
	}

	public EntityState getBody() {
		return body;
	}

	public VertexFormat getShape() {
		return shape;
	}

	public Texture getTarget() {
		return target;
	}
}

package unnamed;

public class ModuleWidget extends ScreenWidget
{
	
	
	@Override
	public void apply(){
		
		
		//gets current position
		int pos=(int)GameResources.getInstance().getScaled(valueSlot);
		
		//current position
		GameResources.getInstance().triggerEvent((short)moduleId,(short)pos);
		
		
	}//apply
	
	
	/**updates the module*/
	@Override
	public void update(int delta){
		super.update(delta);
		
		// The widget updates before its module.
		module.update(delta);
		
	}//update
	

	@Override
	public int getTypeId(){
		return 30;
	}//getTypeId
	
	
	@Override
	public void load(DataReader d){
		super.load(d);
		moduleId=d.readInt(); //find module
		
		// The module sprite is read inline right after moduleId.
		module=(Sprite)GameObject.create(d);
		
	}//load
	
	/**
	 * Draws the module in the widget's frame, as ItemEffect draws its sprite, so that the border
	 * (ScreenWidget.draw paints it over the widget's box) frames it.
	 */
	@Override
	public void render(Canvas2 g){
		//get current position
		DataTable table=GameResources.getInstance().dataD.getTable(moduleId);
		int idx=(int)GameResources.getInstance().getScaled(valueSlot);
		// The index wraps by the table size. A null entry skips drawing and logs instead.
		Object frame=table.get(idx%table.size);
		
		if(frame!=null){

			module.frame=(Short)frame;
			module.draw(g);
		}
		else System.out.println("error : moudle is null");
		
	}//render

	@Override
	public GameObject getChild(){
		return null;
	}
	
	public int moduleId;
	
	public Sprite module;

	/** Copies made so far; each copy is named with this count. */
	public static int copyCount=0;

	/** A widget reading the same variable and table; the module sprite is shared. */
	@Override
	public GameObject copy(){
		copyCount++;
		ModuleWidget c=new ModuleWidget();
		copyTo(c);
		c.valueSlot=valueSlot;
		c.valueKey=valueKey;
		c.moduleId=moduleId;
		c.module=module;
		c.setName(makeName(copyCount));
		return c;
	}
		
}//ModuleWidget

package unnamed;

public class TimedNotice extends AnimFrame
{
	
	public TimedNotice(Stage2 id,float d){
		
		super(id);
		// Sets flag 2048 and marks the stage as changed.
		setFlag(2048,true);
		
		id.enabled=true;
		
		delay=d;		
		
	}//TimedNotice
	
	
	@Override
	public void draw(Canvas2 g){
		
		// Draws only outside the window around delay. Past the later window it also raises
		// animateFlagU.
		if(!GameScreen.instance.isWithinWindow(delay,1000,200)){
			
			transform.identity();
			transform.translate(position.getX(),position.getY(),position.getZ());
			
			ViewRenderer.drawCamera(TileMap3d.current.camera,this,transform);
			
			super.draw(g);
			
			if(!GameScreen.instance.isWithinWindow(delay,2000+500,200)){
				
				GameScreen.instance.animateFlagU=true;
				
			}
			
		}
		
		
	}//render
		
	@Override
	public void update(int ext){
		
		
		
	}//update
	
	public float delay;
	
	
}//TimedNotice

/*
 * An animation frame whose drawing depends on the game screen's window test against delay. Outside
 * isWithinWindow(delay,1000,200), it draws at its position through the map camera. Outside the
 * wider test with 2500, it also sets animateFlagU. update does nothing.
 */
package unnamed;

public class TimedNotice extends AnimFrame
{
	
	public TimedNotice(Stage2 stage,float delay){
		
		super(stage);
		setFlag(2048,true);
		
		stage.enabled=true;
		
		this.delay=delay;		
		
	}//TimedNotice
	
	
	@Override
	public void draw(Canvas2 g){
		
		if(!GameScreen.instance.isWithinWindow(delay,1000,200)){
			
			transform.identity();
			transform.translate(position.getX(),position.getY(),position.getZ());
			
			ViewRenderer.drawCamera(TileMap3d.current.camera,this,transform);
			
			super.draw(g);
			
			if(!GameScreen.instance.isWithinWindow(delay,2000+500,200)){
				
				GameScreen.instance.animateFlagU=true;
				
			}
			
		}
		
		
	}//draw
		
	@Override
	public void update(int frame){
		
		
		
	}//update
	
	public float delay;
	
	
}//TimedNotice

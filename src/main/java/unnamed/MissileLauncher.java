/*
 * A track hazard that projects its object onto the game screen's track path to get a distance
 * along the track and a lateral offset. It then places a timed notice 30 units above that track
 * point. Each onCameraShot tick, it sets flag 4 when hazards are off. While armed, it turns the
 * vehicle and fires at the player car when the car comes within range. After firing, it counts
 * ticks and then re-arms with a fresh notice.
 */
package unnamed;

public class MissileLauncher extends Effect
{
	
	public MissileLauncher(GameObject instance){
		
		super(instance);
		
		// Projects the instance onto the track path for trackDistance and lateralOffset.
		if(!initialized){
			
			path=GameScreen.instance.trackPath.getPath();
			segment=path.locate(instance.getX(),instance.getZ());
			
			lateralOffset=segment.lateralOffset;
			trackDistance=path.segmentDistance(segment.segmentIndex,instance.getX(),instance.getZ());
			
			// trackDistance becomes the notice's delay, which TimedNotice passes to
			// GameScreen.isWithinWindow when deciding whether to draw.
			sprite=new TimedNotice(GameScreen.instance.animationE,trackDistance);
			sprite.position.set(instance.position);
			sprite.position.y=path.points[segment.segmentIndex].y+30f;
			TileMap3d.current.addActive(sprite);
			
			initialized=true;
			
		}
		
		
	}//MissileLauncher
	

	@Override
	public void onCameraShot(int tick){
		
		// A value of 1 sets flag 4 and skips all of the firing logic.
		if(GameSettings.getHazardsOff()==1)vehicle.setFlag(4,true);
		else{
			
			//keep foward
			if(!fired)vehicle.setRotation(vehicle.getRotation()+ 10);
			
			if(!fired)vehicle.setFlag(4,false);
			
			//cooldown
			if(fired){
				
				// The count is incremented before the test, so on the 1601st tick after firing,
				// flag 4 is cleared and a fresh notice is placed at the vehicle.
				if(++shotCount>1600){
					
					fired=false;
					shotCount=0;
					vehicle.setFlag(4,false);
					
					sprite=new TimedNotice(GameScreen.instance.animationE,trackDistance);
					sprite.position.set(vehicle.position);
					sprite.position.y=path.points[segment.segmentIndex].y+30f;
					TileMap3d.current.addActive(sprite);
					
				}
				
			}
			else{
				
				//players car
				Unit player=GameScreen.instance.playerCar;
				
				//check if player near by
				if(MathHelper.abs(player.lapProgress-trackDistance)<3f*GameSettings.scale&&MathHelper.abs((player.lateralOffset*GameSettings.scale)-lateralOffset)<2f*GameSettings.scale){
					
					// In range means the lap progress is within 3 scaled units of trackDistance
					// and the scaled lateral offset is within 2, e.g. with scale 1, progress 10.5
					// against 8 fires and 11.5 does not.
					fire(player);
					
				}
				
				
			}
			
			
		}//else
		
		
		
	}//update
	
	
	@Override
	public void draw(Canvas2 g){
		
		
	}//render
	
	
	/**
	 * Sets fired and flag 4, records the shot in boolA and launches a follower toward the player
	 * from a clone of the hit sprite. It then passes the current notice to addDeferred and
	 * disposes of it.
	 */
	public void fire(Unit player){
		
		fired=true;
		vehicle.setFlag(4,true);
		
		GameResources.getInstance().boolA[GameSettings.slotMissileFired]=true;
		TargetFollower track=new TargetFollower(GameResources.getInstance().getSprite(GameSettings.slotHitEffectSprite).clone(),player);
		track.position.set(vehicle.position);
		TileMap3d.current.addActive(track);
		TileMap3d.current.addDeferred(sprite);
		
		
		
		sprite.dispose();
		
	}//fire
	
	
	/**number of ticks since firing*/
	private int shotCount=0;
	
	
	boolean initialized=false;
	
	boolean fired=false;
	
	
	public Path path;
	TimedNotice sprite;
	Rect segment;
	public float lateralOffset,trackDistance;
	
}

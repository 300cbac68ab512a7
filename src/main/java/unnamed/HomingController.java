/*
 * An effect tied to an object on the track. At construction it records the object's distance along
 * the track path and its sideways offset. Every onCameraShot spins the actor using the shared
 * waveField rotation. When debug is on and the player car is close behind, the effect locks on and
 * chases a point 15 above the car until it reaches it or times out. An effect that never locked
 * finishes when the car passes close by. finish removes the object from the map and counts the
 * pickup.
 */
package unnamed;

public class HomingController extends Effect
{
	public static float time = 0.0f;
	public static Filter waveField = new Filter();	
	static int unusedCounter = 0;
	static int scanRange = 30;
	
	boolean initialized;		
	public boolean locked;
	Vector3 startPosition;
	Vector3 currentPosition;
	Vector3 speed;
	boolean flagK;
	boolean flagL;
	boolean flagM;
	boolean done;
	Vector3 lockOffset;
	int frames;
	
	public HomingController(GameObject object) 
	{
		super(object);
		initialized = false;
		locked = false;
		startPosition = new Vector3();
		currentPosition = new Vector3();
		speed = new Vector3();
		flagK = false;
		flagL = false;
		flagM = false;
		done = false;
		lockOffset = new Vector3();
		frames = 0;
		
		if (!initialized) 
		{
			path = GameScreen.instance.trackPath.getPath();
			
			Rect segment = path.locate(object.getX(), object.getZ());
			// lateralOffset is the object's sideways offset from the path and trackDistance its
			// distance along the path.
			lateralOffset = segment.lateralOffset;
			trackDistance = path.segmentDistance(segment.segmentIndex, object.getX(), object.getZ());
			
			startPosition = object.getPosition();
			
			initialized = true;
		}
	}
	
	public static void advanceWave()
	{
	    // Each call advances the shared angle by 0.1 and rebuilds waveField as a pure rotation
	    // about Y by -time, so all instances spin together.
	    time += 0.1f;
	    waveField.identity();
	    waveField.rotateY(-time);
	}

	public Path path;
	
	public float lateralOffset;
	public float trackDistance;
	
	@Override
	public void draw(Canvas2 renderer) 
	{
	
	}
	
	@Override
	public void onCameraShot(int tick) 
	{
		// With hazards off, flag 4 is set and nothing else runs. Otherwise flag 4 is cleared while
		// the effect is not done.
		if (GameSettings.getHazardsOff() == 1)
		{
			vehicle.setFlag(4, true);
			return;
		}
		else
		{
			if (!done) vehicle.setFlag(4, false);
		}

		if (done)
		{
			return;
		}
		
		Actor2 actor = (Actor2) vehicle;
		
		actor.transform.set(HomingController.waveField);
		actor.transform.setTranslation(actor.position.x, actor.position.y, actor.position.z);
		
		actor.setTransform(actor.transform);
		actor.setRotation(actor.getRotation() + 10.0f);
		
		currentPosition.set(actor.position);
		
		Unit car = GameScreen.instance.playerCar;
		
		if (DebugFlags.enabled)
		{
			// Locks only while the car is behind the effect and the gap is under scanRange *
			// scale. Example with scale 1: a car at 80 and an effect at 100 gives a gap of 20,
			// which is under 30, so it locks.
			if (!locked && 
					MathHelper.abs(car.lapProgress - trackDistance) < HomingController.scanRange * GameSettings.scale && 
					trackDistance > car.lapProgress)
			{
				locked = true;
				lockOffset = car.position.minus(currentPosition);
				lockOffset.z = MathHelper.abs(lockOffset.x / lockOffset.z) * 2;
			}
		}
		
		if (locked)
		{
			car.position.minus(currentPosition);
			
			// Speeds grow on every locked frame, so the chase accelerates. Each axis step below
			// clamps to its target so it cannot overshoot. Example: x 0, target 5 and speed 2 give
			// 2, then speed 4 gives 6, which clamps to 5.
			speed.x += 0.9 + 0.1*car.speed;
			speed.z += 0.9 + 0.1*car.speed;
			speed.y += 0.9;
			
			if (currentPosition.x < car.position.x)
			{
				currentPosition.x += speed.x;
				if (currentPosition.x > car.position.x)
				{
					currentPosition.x = car.position.x;
				}
			}
			
			if (currentPosition.x > car.position.x)
			{
				currentPosition.x -= speed.x;
				if (currentPosition.x < car.position.x)
				{
					currentPosition.x = car.position.x;
				}
			}
			
			if (currentPosition.z < car.position.z)
			{
				currentPosition.z += speed.z;
				if (currentPosition.z > car.position.z)
				{
					currentPosition.z = car.position.z;
				}
			}
			
			if (currentPosition.z > car.position.z)
			{
				currentPosition.z -= speed.z;
				if (currentPosition.z < car.position.z)
				{
					currentPosition.z = car.position.z;
				}
			}
			
			if (currentPosition.y < car.position.y + 15)
			{
				currentPosition.y += speed.y;
				if (currentPosition.y > car.position.y + 15)
				{
					currentPosition.y = car.position.y + 15;
				}
			}
			
			if (currentPosition.y > car.position.y + 15)
			{
				currentPosition.y -= speed.y;
				if (currentPosition.y < car.position.y + 15)
				{
					currentPosition.y = car.position.y + 15;
				}
			}
			
			Vector3 toCar = car.position.minus(currentPosition);
			
			// Ends after more than 1650 / car.speed frames, for example 50 frames at speed 33, or
			// as soon as x and z are both within halfWidth of the car. At speed 0 the limit is
			// infinite, so only closeness ends the chase.
			if (frames++ > 1650.0f / car.speed
					|| ((MathHelper.abs(toCar.x) < car.halfWidth && 
						MathHelper.abs(toCar.z) < car.halfWidth)))
			{
				finish(car);
				return;
			}
			
			// The position is written only when the chase has not finished this frame.
			actor.position.set(currentPosition);
		}
		
		// An effect that never locked is collected when the car comes within 3 * scale along the
		// lap and within 2 * scale of lateralOffset sideways.
		if (!locked && 
				MathHelper.abs(car.lapProgress - trackDistance) < 3.0f * GameSettings.scale && 
				MathHelper.abs(car.lateralOffset * GameSettings.scale - lateralOffset) < GameSettings.scale * 2.0f)
		{
			finish(car);
			return;
		}
	}
	
	public void finish(Unit kart)
	{
		done = true;
		TileMap3d.current.removeFromCell(vehicle);
		
		// The sound and follower are skipped until Unit.framesSincePickupSound reaches 5, and
		// then the count is reset. The counter below is incremented every time.
		if (Unit.framesSincePickupSound >= 5)
		{
			GameResources.getInstance().getSoundObj(2).play();
			
			TargetFollower fx = new TargetFollower(GameResources.getInstance().getSprite(GameSettings.slotHitEffectSprite).clone(), kart);
			fx.position.set(vehicle.position);
			
			TileMap3d.current.addActive(fx);
			
			Unit.framesSincePickupSound = 0;
		}
		
		// The homing count goes up on every finish, whether or not the sound and follower were
		// spawned.
		GameSettings.incrementHomingCount();
	}
}

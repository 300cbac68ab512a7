/*
 * Drives a JointChain camera with timed behaviours selected by bit flags: each start call stores a
 * tick count, divides the total amount into a per-tick step and sets a nibble in flags. update,
 * called once per frame, advances each flagged counter, applies its step and clears the nibble
 * when the counter runs out. Once startSpin has stored the player car's position as lastTarget,
 * update also rotates the target around that point by the accumulated spin, yaw and turn angles.
 * It then aims the target at a point offset from the car along the car's axes. setTarget must run
 * before update or any start call, since both dereference target.
 */
package unnamed;

/**
 * Time delayed effects manager
 * e.g. frame and time delayed events
 * also as a state initializer for simple effects
 *
 */
public class ActionTimer {

	/**
	 * Shared instance created lazily by getInstance; reset sets it to null so the next getInstance
	 * builds a fresh timer with default fields.
	 */
	static ActionTimer instance;
	public ActionTimer(){
		
	}
	
	public static ActionTimer getInstance(){
		if(instance == null) instance = new ActionTimer();
		return instance;
	}
	
	public static void reset(){
		instance = null;
	}

	/**
	 * Each mask covers a whole 4-bit nibble, and update tests (flags & mask) == mask, so all four
	 * bits must be set, as the |= in the start methods does; subtracting the mask then clears
	 * exactly those bits, e.g. MASK_NIBBLE5 is 0xF00000.
	 */
	public static int MASK_NIBBLE0 = 0xF ;
	public static int MASK_NIBBLE1 = 0xF << 4 ;
	public static int MASK_NIBBLE2 = 0xF << 8 ;
	public static int MASK_NIBBLE3 = 0xF << 12 ;
	public static int MASK_NIBBLE4 = 0xF << 16 ;
	public static int MASK_NIBBLE5 = 0xF << 20 ;
	public static int MASK_NIBBLE6 = 0xF << 24 ;
	
	
	public JointChain target;
	
	// per tick step sizes of the timed behaviours
	float moveStep;
	float yawStep;
	float rotateStep;
	float panStep;
	float turnStep;
	
	float yaw=0f;
	float spin=0f;
	float pitch=0f;
	float turn=0f;
	
	float angleB = 0;
	float angleC = 0;
	float angleA = 0;
	
	/**
	 * Remaining ticks of each behaviour; each counts down once per update while its nibble is set.
	 */
	int moveTicks =0;
	int yawTicks = 0;
	int rotateTicks = 0;
	int panTicks = 0;
	Vector3 anchor = new Vector3();
	int orbitTicks = 0;
	/**
	 * Holds the car's position Vector3 itself (a reference, not a copy), so the orbit centre
	 * follows the car; null until startSpin and then enables the three repositioning blocks in
	 * update.
	 */
	Vector3 lastTarget = null;
	int turnTicks = 0;
	int holdTicks = 0;
	public int resultFlags = 0;
	public int flags = 0;
	
	
	public void update(float delta){
		if((flags & MASK_NIBBLE0) == MASK_NIBBLE0){
			// Post-decrement: a count of 3 applies the step on three calls (3, 2 and 1 pass the
			// test) and the nibble is removed on the third, when the counter reaches 0.
			if(moveTicks-- > 0){
				target.moveForward(moveStep );
				if(moveTicks <= 0) flags-=MASK_NIBBLE0;
			}
		}
		
		if((flags & MASK_NIBBLE1) == MASK_NIBBLE1){
			if(rotateTicks-- > 0){
				spin+=rotateStep;
				if(rotateTicks <= 0) flags-=MASK_NIBBLE1;
			}
		}
		
		if(lastTarget != null){
			// Takes the offset from the car, rotates it about Y by the whole accumulated spin
			// rather than this tick's step, and re-adds the centre, so the rotation builds on the
			// already rotated position each frame.
			Vector3 newPtr = target.position.minus(GameScreen.instance.playerCar.position);
			newPtr.rotateY(spin);
			newPtr.add(lastTarget);
			target.position.set(newPtr);
			target.lookAtVector(lastTarget);
		}
		
		
		if((flags & MASK_NIBBLE5) == MASK_NIBBLE5){
			if(panTicks-- > 0){
				angleC+=panStep;
				target.setRoll(angleC);
				if(panTicks<=0) flags-=MASK_NIBBLE5;
			}
		}
		
		if((flags & MASK_NIBBLE6) == MASK_NIBBLE6){
			if(yawTicks-- > 0){
				yaw+=yawStep;
				if(yawTicks<=0) flags-=MASK_NIBBLE6;
			}
		}
		
		if(lastTarget != null){
			Vector3 newPtr = target.position.minus(lastTarget);
			newPtr.rotateX(yaw);
			newPtr.add(lastTarget);
			target.position.set(newPtr);
			target.lookAtVector(lastTarget);
		}
		
		
		if((flags & MASK_NIBBLE2) == MASK_NIBBLE2){
			if(orbitTicks-- > 0){
				// Translates the target by the anchor vector once per tick while the counter
				// lasts.
				Vector3 newPos = target.position.plus(anchor);
				target.position.set(newPos);
				if(orbitTicks <= 0) flags-=MASK_NIBBLE2;
			}
		}
		
		if((flags & MASK_NIBBLE3) == MASK_NIBBLE3){
			if(holdTicks-- > 0){
				// Hold has no effect besides keeping its nibble set until the count runs out.
				if(holdTicks <= 0) flags-= MASK_NIBBLE3;
			}
		}
		
		if((flags & MASK_NIBBLE4) == MASK_NIBBLE4){
			if(turnTicks-- > 0){
				turn+=turnStep;
				if(turnTicks <= 0) flags-=MASK_NIBBLE4;
			}
		}
		
		if(lastTarget != null){
			Vector3  delta2Cam = target.position.minus(lastTarget);
			delta2Cam.rotateY(turn);
			delta2Cam.add(lastTarget);
			target.position.set(delta2Cam);
			
			
			// Offsets come from GameSettings, scaled through GameResources, and are expressed in
			// the car's local frame.
			float offsetX = GameResources.getInstance().getScaled(GameSettings.cameraOffsetX);
			float offsetY = GameResources.getInstance().getScaled(GameSettings.cameraOffsetY);
			float offsetZ = GameResources.getInstance().getScaled(GameSettings.cameraOffsetZ);		

			
			// Aim point = lastTarget + right*offsetX + up*offsetY + forward*offsetZ; scaled
			// offsets (0, 2, 5) aim 2 units above and 5 units ahead of the car along its own axes.
			float destX = lastTarget.x + GameScreen.instance.playerCar.right.x * offsetX  
					+ GameScreen.instance.playerCar.up.x * offsetY
					+ GameScreen.instance.playerCar.forward.x * offsetZ;
			float destY = lastTarget.y + GameScreen.instance.playerCar.right.y * offsetX  
					+ GameScreen.instance.playerCar.up.y * offsetY
					+ GameScreen.instance.playerCar.forward.y * offsetZ;
			float destZ = lastTarget.z + GameScreen.instance.playerCar.right.z * offsetX  
					+ GameScreen.instance.playerCar.up.z * offsetY
					+ GameScreen.instance.playerCar.forward.z * offsetZ;
			Vector3 newForward = new Vector3(destX, destY, destZ);

			target.lookAtVector(newForward);
		}
		
	}
	
	// orbiting
	public void startSpin(float amount, int ticks){
		lastTarget = GameScreen.instance.playerCar.position;
		rotateTicks = ticks;
		// Float division spreads the total evenly, e.g. 1.5 over 30 ticks gives 0.05 per tick; a
		// ticks of 0 yields an infinite or NaN step rather than an exception.
		rotateStep = amount / rotateTicks;
		flags |= MASK_NIBBLE1;	
		updateAngles();
	}
	
	public void setTarget(JointChain target){
		this.target = target;
		// Clears all flags, so any behaviour still running on the previous target stops.
		flags = resultFlags = 0;
		updateAngles();
	}
	
	// panning
	public void startPan(float amount, int ticks){
		panTicks = ticks;
		panStep = amount / panTicks;
		flags |= MASK_NIBBLE5;
		updateAngles();
	}
	
	void updateAngles(){
		// Derives heading angles from the target's axes: angleA from forward x/z, angleB from up
		// y/z and angleC, the roll seed that startPan builds on, from right y/x.
		angleA = (float) Math.PI - MathHelper.atan2(target.forward.x, target.forward.z);
		angleB = (float) Math.PI - MathHelper.atan2(target.up.y, target.up.z);
		angleC = (float) Math.PI - MathHelper.atan2(target.right.y, target.right.x);
		// The loops shift by PI, not 2PI, until angleC lies inside (-PI, PI); an atan2 of -0.5
		// gives PI+0.5 ≈ 3.64, and one subtraction leaves 0.5.
		while(angleC >=  (float) Math.PI)
			angleC -= (float) Math.PI;
		while(angleC <=  (float) -Math.PI)
			angleC += (float) Math.PI;
		

	}
	
}

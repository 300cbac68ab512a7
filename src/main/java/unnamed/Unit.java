/*
 * Simulates and draws one kart on a track path, either driven by the player or by a simple AI.
 * Each frame, update runs player input and steering (updateInput, then updateSteering) or the AI
 * state machine (updateState). updateMotion then resolves the collision with one neighbor, sets
 * speed, moves along moveHeading, pushes the car back from the road edge, counts laps, and settles
 * height and orientation. Last, updatePhysics builds the body and wheel transforms and ticks the
 * effects, which render later adds to the scene. The simulation runs on unscaledPosition, mirrored
 * into position through GameSettings.scale. attachToTrack must run before the first update because
 * movement reads path and pathSampler. The static fields are shared by every kart: sound
 * throttles, the steering limit, the drift mode and scratch matrices.
 */
package unnamed;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;

/**
 * A kart is a Camera2, reusing its position and its right, forward and up vectors as the car's own
 * frame; toLocal and toWorld convert into and out of that frame when the spin-out tilt is applied.
 * Each instance owns its actors and effects, while the static fields below are shared by all
 * karts.
 */
public class Unit extends Camera2 {
    /**
     * Sound throttles shared by all karts: update counts them up only on the player's updates
     * (pickup and drift to 5, crash and scrape to 40). A crash or scrape sound plays only once its
     * counter has reached 40, and the counter then restarts at 0, so two such sounds are at least
     * 40 player updates apart.
     */
    public static int framesSincePickupSound;
    public static int framesSinceCrashSound;
    /**
     * Speed at the last engine-sound retune; update skips retuning while the player's speed still
     * equals it.
     */
    public static float lastSpeed;
    public static int framesSinceScrapeSound;
    public static int framesSinceDriftSound;
    /**
     * True under key control and false under tilt control, as updateInput sets it each update. It
     * selects whether turnCmd or curAccelerometerCmd drives drift detection and steerAngle in
     * updatePhysics.
     */
    public static boolean driftEnabled;
    /**
     * Shared limit on the player's steerAngle. updatePhysics lowers it toward 0.69813174,
     * updateMotion raises it up to 1.7453293 while scraping the road edge at large steerAngle, and
     * raises it back toward 1.0471976 otherwise.
     */
    public static float maxSteer;
    /**
     * Counts constructed karts; the constructor increments it before reading it, so unitNumber
     * starts at 1.
     */
    public static int kartCount;
    /**
     * Scratch objects shared by all karts. updatePhysics builds the body matrix in tmpMatrix and
     * reuses it for each wheel, and renderReflection overwrites it, so its contents hold only
     * within one call.
     */
    public static Filter tmpMatrix;
    public static Vector3 tmpVector;
    static Grid gridSize;
    /**
     * Scratch poses for updateCollision, filled with each car's XZ centre, half extents and the
     * angle PI minus angleY.
     */
    static Transform2 poseA;
    static Vector2D halfExtentsA;
    static Transform2 poseB;
    static Vector2D halfExtentsB;
    static Vector2D posA;
    static Vector2D posB;

    static {
        Unit.framesSincePickupSound = 0;
        Unit.framesSinceCrashSound = 0;
        Unit.lastSpeed = 0.0f;
        Unit.framesSinceScrapeSound = 0;
        Unit.framesSinceDriftSound = 0;
        Unit.driftEnabled = true;
        Unit.maxSteer = 1.0471976f;
        Unit.kartCount = 0;
        Unit.tmpMatrix = new Filter();
        Unit.tmpVector = new Vector3();
        Unit.gridSize = new Grid(4, 4);
        Unit.poseA = new Transform2();
        Unit.halfExtentsA = new Vector2D();
        Unit.poseB = new Transform2();
        Unit.halfExtentsB = new Vector2D();
        Unit.posA = new Vector2D(0.0f, 0.0f);
        Unit.posB = new Vector2D(0.0f, 0.0f);
    }

    /**
     * Heading in radians about the vertical axis, in the atan2(x, z) convention: forwardDir is
     * (sin, cos) of the movement heading, so an angle of 0 faces +Z.
     */
    public float angleY;
    public float slideFactor;
    public float speed;
    boolean stopped;
    /**
     * Signed angle between the car's last forward direction and the track direction, wrapped into
     * [-PI, PI] by updateMotion.
     */
    public float slipAngle;
    /**
     * Last located point on the path; updateMotion hands it to pathSampler.locate as a starting
     * hint and reads the new point back.
     */
    public float trackX;
    public float trackZ;
    float lastGroundHeight;
    /**
     * Vertical speed in unscaled units; it is multiplied by scale when added to position.y while
     * airborne.
     */
    float verticalSpeed;
    /**
     * Track height under the car: the mean height of two path points halfLength ahead and behind,
     * plus 5.
     */
    float groundHeight;
    public Unit otherUnit;
    public String name;
    private float wheelSpin;
    public int index;
    /**
     * The one other kart tested for contact in updateCollision; null disables collision.
     */
    Unit neighbor;
    /**
     * Speed actually used to move this step. updateCollision starts it equal to speed and may cut
     * it for the car behind in a collision.
     */
    float moveSpeed;
    public AiConfig config;
    public TrackPath path;
    public Path pathSampler;
    /**
     * Heading used for movement, which trails angleY by a limited turn rate.
     */
    float moveHeading;
    /**
     * Acceleration is added as acceleration * dt per update. At 5.4 per second, reaching 56.3 from
     * rest takes about 10.4 seconds.
     */
    public float acceleration = 5.4f;
    public float maxSpeed = 56.3f;
    public boolean isDrifting = false;
    /**
     * Counts consecutive updates with the same turn command while auto-drift waits to start; 12
     * starts a drift.
     */
    public int driftCounter = 0;
    /**
     * The command value, 1 or 2, that started the current drift, or 0 when no drift is active.
     */
    public int driftSide = 0;
    public int stepCounter = 0;
    /**
     * Extra yaw of the drawn body about a pivot towards the rear, separate from steerInput. The
     * player's drift logic in updatePhysics moves it by steerDelta per update.
     */
    public float steerAngle = 0.0f;
    public float steerStep = 0.005f;
    public float steerDelta = 0.02617994f;
    /**
     * Multiplier on turning while drifting, recomputed each updateMotion from steerAngle by
     * updateDriftGrip.
     */
    public float driftGrip = 0.35f;
    float rightAngle = 1.5707964f;
    /**
     * Wheel steering in [-maxTurnAngle, maxTurnAngle] as keys set it. Positive comes from turnCmd
     * 2 and sets leftSkid at full lock. Tilt control can set it without this clamp.
     */
    public float steerInput = 0.0f;
    public float driftDir = 1.0f;
    /**
     * Updates of heading re-alignment left after steering stops; updateMotion arms it with 30 on
     * key release and 5 on an edge scrape.
     */
    public int turnDelay = 0;
    /**
     * Movement direction in the XZ plane, rebuilt from moveHeading at the end of updateMotion;
     * only x and z are read.
     */
    Vector3 forwardDir = new Vector3(0.0f, 1.0f, 0.0f);
    public boolean inactive = false;
    public boolean onGround = true;
    /**
     * Simulation position. position's X and Z are this times GameSettings.scale; position.y is
     * handled separately from ground height.
     */
    public Vector3 unscaledPosition = new Vector3();
    public float boostTimer = 0.0f;
    /**
     * Seconds of the power effect remaining; when it runs out, updateMotion zeroes both it and
     * boostTimer.
     */
    public float boostLeft = 0.0f;
    /**
     * Index 0 is the body and 1 to 4 are the wheels, in the same order as wheelOffsets: front
     * left, front right, back left, back right.
     */
    public Actor2[] wheelModels = new Actor2[5];
    /**
     * These refer to the CarModel's own vectors rather than copies, so changing one would move
     * every kart using that model.
     */
    public Vector3[] wheelOffsets = new Vector3[5];
    /**
     * Half the car's length along the path, set in attachToTrack from the back-right wheel's z;
     * updateMotion samples ground points this far ahead and behind.
     */
    public float halfLength = 0.0f;
    public boolean finished = false;
    private int unitNumber = 0;
    public int trackIndex = 0;
    public int lastSegment = 0;
    /**
     * Position in GameSettings.objectTypes of the model loaded by the debug AI toggle; it wraps
     * with a modulo.
     */
    private int modelIndex = 0;
    private float maxTurnDegrees = 37.0f;
    private float minTurnDegrees = 32.0f;
    // average of the two limits, converted from degrees to radians
    public float maxTurnAngle = (float) ((this.maxTurnDegrees + this.minTurnDegrees) / 2.0f / 360.0f * Math.PI * 2.0);
    /**
     * Kept apart from maxTurnAngle as the rate base in updateSteering. Both start at (37 + 32) / 2
     * = 34.5 degrees, about 0.6021 radians.
     */
    public float maxTurnAngleCopy = this.maxTurnAngle;
    private int lastCollisionState = 0;
    /**
     * Key command: 0 for none, 1 for left and 2 for right, read by updateInput each update;
     * oldTurnCmd holds the previous value for change detection.
     */
    private int turnCmd = 0;
    private int oldTurnCmd = 0;
    private int oldAccelerometerCmd = 0;
    /**
     * Tilt command: 0 inside the dead zone, 1 for positive tilt and 2 for negative tilt;
     * oldAccelerometerCmd holds the previous value.
     */
    private int curAccelerometerCmd = 0;
    /**
     * Read by updateSteering, where 3 and 4 set slideFactor and driftDir; resetControls sets it to
     * 0.
     */
    private int collisionState = 0;
    /**
     * Set when a key steers; on the first non-turning update afterwards updateMotion clears it and
     * starts 30 updates of re-alignment.
     */
    boolean steerKeyPressed = false;
    boolean spareFlag = false;
    /**
     * Lateral offset the AI steers towards. The player's turn formula also uses the difference
     * between it and lateralOffset.
     */
    public float targetSteer = 0.0f;
    /**
     * Distance along the path at the last update; lapCount and lapWrapped extend it into total
     * distance in getDistance.
     */
    public float lapProgress = 0.0f;
    public short lapCount = 0;
    /**
     * Set once the car is between 30% and 70% of the path length, so a drop in progress counts as
     * a lap only after the middle has been passed.
     */
    public boolean passedMiddle = false;
    public boolean lapWrapped = false;
    /**
     * Lateral target for AI states 5 and 6, copied into targetSteer each update of those states.
     */
    public float targetAngle = 0.0f;
    /**
     * AI state: 0 holds the lane, 1 latches the current offset, 2 and 6 steer to a target offset,
     * 3 is a spin-out and 5 is a timed dodge. It starts at 1.
     */
    public byte aiState = 1;
    public boolean enabled = true;
    boolean isAi = false;
    int aiStateTimer = 0;
    /**
     * Heading the AI eases angleY towards; updateState and the steering helpers recompute it from
     * trackDir.
     */
    public float targetHeading = 0.0f;
    /**
     * Ground sample points ahead of and behind the car. updateCollision reuses them as scratch for
     * the neighbor direction and its own velocity, which updateMotion then overwrites.
     */
    Vector3 frontPoint = new Vector3();
    Vector3 rearPoint = new Vector3();
    Vector3 otherVelocity = new Vector3();
    Vector3 trackDir = new Vector3();
    Vector3 headingDir = new Vector3();
    float lastLateralOffset = 0.0f;
    /**
     * Signed distance from the current segment's centre line in unscaled units, comparable with
     * GameSettings.roadHalfWidth; its sign picks the left or right edge normal.
     */
    float lateralOffset = 0.0f;
    private Vector3 spareVector = new Vector3();
    private Vector3 extraVector = new Vector3();
    private float weight = 1420.0f;
    /**
     * Seconds of speed boost left, counted down in updateMotion.
     */
    public float boostTime = 0.0f;
    /**
     * Amount added to maxSpeed during a boost unless percentBoost is set; the constructor replaces
     * this default from the settings slot.
     */
    public float boostSpeed = 27.777779f;
    public boolean percentBoost = false;
    public boolean scrapingLeft = false;
    public boolean scrapingRight = false;
    /**
     * Seconds of skid effect left on each side, set to 0.5 at full lock and counted down by dt.
     */
    public float leftSkid = 0.0f;
    public float rightSkid = 0.0f;
    public float smokeTimer = 0.0f;
    /**
     * Clock tick interval between smoke puffs, re-rolled from 100 to 299 each time smoke starts.
     */
    public int smokeInterval = 500;
    public float spareTimer = 0.0f;
    /**
     * Spin-out tilt. startSpinOut sets it and each update subtracts bounceSpeed, which itself
     * falls by 0.02, while any positive value forces up to world Y. From bounceSpeed 0.4 about 20
     * updates pass and about 4.2 is removed in total; state 3 then clears the rest when it ends.
     */
    float flipAngle = 0.0f;
    boolean hidden = false;
    boolean wheelsHidden = false;
    /**
     * XZ positions of the four wheels, written each updatePhysics from the body matrix.
     */
    Vector2D[] smokeEmitters = new Vector2D[4];
    boolean colliding = false;
    Vector3 bounceDir = new Vector3();
    /**
     * Oriented box used for the overlap test; OrientedBox.overlaps also leaves the gap in its
     * distance field.
     */
    public OrientedBox bounds = new OrientedBox();
    Vector3 pushVector = new Vector3();
    boolean touching = false;
    boolean touched = false;
    /**
     * Makes an AI kart's speed limit maxSpeed times config.speedFactor.
     */
    boolean slowed = false;
    int startDelay = 0;
    int reactionTime = 0;
    boolean canAttack = true;
    private int spareCount = 0;
    boolean attackPending = false;
    int difficulty = 2;
    public int dodgeFrames = 200;
    /**
     * Counts down by one per AI update down to -1, and is set to 120 when a dodge ends.
     */
    public int dodgeCooldown = 0;
    public int skill = 4;
    public float dodgeTurnRate = 0.08f;
    public int attackCount = 2;
    public int attackInterval = 1000;
    public int attackDuration = 500;
    /**
     * AI item interval in milliseconds; itemTimer counts down from it by dt * 1000 per update.
     */
    public int itemCooldown = 3000;
    public int itemTimer = this.itemCooldown;
    public int obstacleCount = 4;
    public boolean itemActive = false;
    public int itemChance = 80;
    float spinBaseAngle = 0.0f;
    boolean spinClockwise = false;
    /**
     * Spin-out yaw amount; angleY is held at spinBaseAngle plus or minus a tenth of it.
     */
    float spinAmount = 0.0f;
    public int spinFrames = 300;
    float bounceSpeed = 0.0f;
    public int recoverFrames = 300;
    public CarModel carModel;
    /**
     * Collision half extents in scaled units: 90% of the model's X bound and the full Z bound,
     * both times modelScale.
     */
    public float halfWidth;
    public float halfDepth;
    private Actor2 shadow;
    private Actor2 decalA;
    private Actor2 decalB;
    /**
     * The effects exist only if GameScreen.instance existed when the car model was loaded, and
     * updatePhysics and render call them without a null check.
     */
    ExhaustEffect exhaustLeft1;
    ExhaustEffect exhaustRight1;
    ExhaustEffect exhaustLeft2;
    ExhaustEffect exhaustRight2;
    ExhaustEffect exhaustLeft3;
    ExhaustEffect exhaustRight3;
    SparkEffect sparkEffect;
    SkidEffect skidEffect;
    PlayerRenderer smokeLeft;
    PlayerRenderer smokeRight;
    PlayerCamera powerEffect;
    KartView debugMarkerA;
    KartView debugMarkerB;
    LabelEffect labelA;
    LabelEffect labelB;
    ShadowSprite boostTrailLeft;
    ShadowSprite boostTrailRight;

    /**
     * Builds the actors and effects for carModel. Unlike loadCarModel it does not call loadModel,
     * so the body gets a ModelInstance only if the model is already loaded. It then clears drift
     * state and steerDelta.
     */
    public Unit(final CarModel carModel) {
        ++Unit.kartCount;
        this.unitNumber = Unit.kartCount;
        this.carModel = carModel;
        // The 0.9 factor narrows the collision box to 90% of the model's half width.
        this.halfWidth = carModel.bounds.max.x * this.carModel.modelScale * 0.9f;
        this.halfDepth = carModel.bounds.max.z * this.carModel.modelScale;
        this.wheelModels[0] = new Actor2(carModel.modelFile);
        this.wheelModels[0].primary = true;
        // The body's own instance of the model, drawn by the model batch and tinted per kart; a
        // model not loaded yet (CarModel.loadModel) has none.
        if (carModel.model != null) {
            this.wheelModels[0].modelInstance = new ModelInstance(carModel.model);
        }
        this.wheelModels[1] = new Actor2(carModel.wheelModel);
        this.wheelModels[2] = new Actor2(carModel.wheelModel);
        this.wheelModels[3] = new Actor2(carModel.wheelModel);
        this.wheelModels[4] = new Actor2(carModel.wheelModel);
        this.wheelOffsets[0] = carModel.origin;
        this.wheelOffsets[1] = carModel.frontLeft;
        this.wheelOffsets[2] = carModel.frontRight;
        this.wheelOffsets[3] = carModel.backLeft;
        this.wheelOffsets[4] = carModel.backRight;
        this.smokeEmitters[0] = new Vector2D();
        this.smokeEmitters[1] = new Vector2D();
        this.smokeEmitters[2] = new Vector2D();
        this.smokeEmitters[3] = new Vector2D();
        this.shadow = this.carModel.createShadow();
        this.decalA = this.carModel.createDecal();
        this.decalB = this.carModel.createDecal();
        if (GameScreen.instance != null) {
            this.exhaustLeft1 = new ExhaustEffect(GameScreen.instance.exhaustSpriteA, this);
            this.exhaustRight1 = new ExhaustEffect(GameScreen.instance.exhaustSpriteA, this);
            this.exhaustLeft2 = new ExhaustEffect(GameScreen.instance.exhaustSpriteB, this);
            this.exhaustRight2 = new ExhaustEffect(GameScreen.instance.exhaustSpriteB, this);
            this.exhaustLeft3 = new ExhaustEffect(GameScreen.instance.exhaustSpriteC, this);
            this.exhaustRight3 = new ExhaustEffect(GameScreen.instance.exhaustSpriteC, this);
            this.sparkEffect = new SparkEffect(GameScreen.instance.sparkSprite, this);
            this.skidEffect = new SkidEffect(GameScreen.instance.skidSprite, this);
            this.smokeLeft = new PlayerRenderer(GameScreen.instance.smokeSprite, this, true);
            this.smokeRight = new PlayerRenderer(GameScreen.instance.smokeSprite, this, false);
            this.powerEffect = new PlayerCamera(GameScreen.instance.powerSprite, this);
            this.debugMarkerA = new KartView(GameScreen.instance.debugSpriteA, this, true);
            this.debugMarkerB = new KartView(GameScreen.instance.debugSpriteB, this, false);
            this.labelA = new LabelEffect(GameScreen.instance.labelSprite, this, 1);
            this.labelB = new LabelEffect(GameScreen.instance.labelSprite, this, 2);
            this.boostTrailLeft = new ShadowSprite(GameScreen.instance.boostTrailSprite, this, true);
            this.boostTrailRight = new ShadowSprite(GameScreen.instance.boostTrailSprite, this, false);
        }
        // The boost amount comes from the scaled settings slot, replacing the field's default.
        this.boostSpeed = GameResources.getInstance().getScaled(GameSettings.slotBoostSpeed);
        this.isDrifting = false;
        this.driftSide = 0;
        this.steerAngle = 0.0f;
        // With steerDelta at 0, the first updateSteerRecover call takes its proportional branch,
        // which starts the step from the current steerAngle.
        this.steerDelta = 0.0f;
        this.driftCounter = 0;
    }

    /**
     * Chooses the per-update steerAngle step while drifting. A step below 0.023271056 is rebuilt
     * in proportion to the angle; otherwise the step tapers quadratically past 75% of maxSteer and
     * is the full 0.06981317 below it. With maxSteer 1.0472 and an angle of 0.5 the proportional
     * branch gives 0.5 * 3 * 0.0698 / 1.0472 = 0.1, capped to 0.0698. At an angle of 0.9 the taper
     * gives about 0.0014. Below maxSteer / 3, a step of 0.02617994 or less is raised to that
     * value.
     */
    private void updateSteerRecover() {
        final float absAngle = MathHelper.abs(this.steerAngle);
        if (this.steerDelta < 0.023271056f) {
            this.steerDelta = absAngle * 3.0f * 0.06981317f / Unit.maxSteer;
        }
        else if (absAngle > Unit.maxSteer * 0.75f) {
            this.steerDelta = (Unit.maxSteer - absAngle) * 0.06981317f * (Unit.maxSteer - absAngle) / (Unit.maxSteer * Unit.maxSteer);
        }
        else {
            this.steerDelta = 0.06981317f;
        }
        if (this.steerDelta >= 0.06981317f) {
            this.steerDelta = 0.06981317f;
        }
        if (this.steerDelta <= 0.02617994f && absAngle < Unit.maxSteer / 3.0f) {
            this.steerDelta = 0.02617994f;
        }
    }

    /**
     * Chooses the step that returns steerAngle to centre as a sine of the angle's share of
     * maxSteer, scaled by 0.06981317. With maxSteer 1.0472 and an angle of 0.5 the argument is
     * 1.333, so the step is about 0.068; at full maxSteer sin(2.79) gives about 0.024. The same
     * cap and small-angle floor as updateSteerRecover apply.
     */
    private void updateSteerReturn() {
        final float absAngle = MathHelper.abs(this.steerAngle);
        this.steerDelta = MathHelper.sin(2.792527f * absAngle / Unit.maxSteer) * 0.06981317f;
        if (this.steerDelta >= 0.06981317f) {
            this.steerDelta = 0.06981317f;
        }
        if (this.steerDelta <= 0.02617994f && absAngle < Unit.maxSteer / 3.0f) {
            this.steerDelta = 0.02617994f;
        }
    }

    /**
     * Grip runs linearly from 0.1 at zero steerAngle to 0.3 at maxSteer, so a half-lock angle
     * gives 0.2.
     */
    private void updateDriftGrip() {
        this.driftGrip = 0.1f + 0.20000002f * MathHelper.abs(this.steerAngle) / Unit.maxSteer;
    }

    /**
     * Builds this frame's body, shadow and wheel transforms and ticks the active effects. For the
     * player it also evolves maxSteer and the drift steerAngle. updateMotion calls it last, once
     * the pose for the frame is settled.
     */
    private void updatePhysics(final float dt) {
        int n = 1;
        // An AI kart inside GameScreen's window for its lapProgress is hidden and returns at once,
        // so its transforms and effects are not refreshed that frame.
        if (this.isAi) {
            if (GameScreen.instance.isWithinWindow(this.lapProgress, 2500, 300)) {
                this.hidden = true;
                return;
            }
            this.hidden = false;
        }
        // The basis uses the negated forward vector as its third axis, then scales by modelScale
        // so the wheel offsets below are in model units.
        Unit.tmpVector.set(this.forward);
        Unit.tmpVector.negate();
        Unit.tmpMatrix.setFromBasis(this.position, this.right, this.up, Unit.tmpVector);
        Unit.tmpMatrix.scale(this.carModel.modelScale);
        if (!this.isAi) {
            // The shared steering limit shrinks towards 0.69813174: slowly (0.001 per update)
            // while the angle is at least that value, and fast (0.01) otherwise.
            if (Unit.maxSteer > 0.69813174f) {
                if (MathHelper.abs(this.steerAngle) >= 0.69813174f) {
                    Unit.maxSteer -= 0.001f;
                }
                else {
                    Unit.maxSteer -= 0.01f;
                }
                if (Unit.maxSteer < 0.69813174f) {
                    Unit.maxSteer = 0.69813174f;
                }
            }
            // steerAngle changes only while it is already nonzero with the active command held, or
            // while drifting. From rest it therefore first moves when a drift starts.
            if ((this.steerAngle != 0.0f && (Unit.driftEnabled && this.turnCmd != 0 || !Unit.driftEnabled && this.curAccelerometerCmd != 0)) || this.isDrifting) {
                this.updateSteerRecover();
                // Command 2 increases the angle and anything else decreases it, including no
                // command during a drift.
                if ((Unit.driftEnabled && this.turnCmd == 2) || (!Unit.driftEnabled && this.curAccelerometerCmd == 2)) {
                    this.steerAngle += this.steerDelta;
                }
                else {
                    this.steerAngle -= this.steerDelta;
                }
                // The abs / steerAngle ratio is plus or minus 1, so this clamps the angle to
                // maxSteer while keeping its sign.
                if (MathHelper.abs(this.steerAngle) >= Unit.maxSteer) {
                    this.steerAngle = Unit.maxSteer * (MathHelper.abs(this.steerAngle) / this.steerAngle);
                }
                // The drift sound starts once the angle reaches half of maxSteer.
                // driftSoundPlaying keeps it from restarting every update, and the drift counter
                // resets.
                if (MathHelper.abs(this.steerAngle) >= 0.5 * Unit.maxSteer && !GameScreen.instance.driftSoundPlaying) {
                    GameScreen.instance.driftSound.play();
                    GameScreen.instance.driftSoundPlaying = true;
                    Unit.framesSinceDriftSound = 0;
                }
                // pitchOffset builds up here and is clamped to [0, 0.2] when update retunes the
                // engine.
                GameScreen.instance.pitchOffset += 0.4f;
            }
            // With no active command, the angle returns towards zero; once within 0.02617994 it
            // snaps to 0, which stops the drift sound and ends the drift.
            if (this.steerAngle != 0.0f && ((Unit.driftEnabled && this.turnCmd == 0) || (!Unit.driftEnabled && this.curAccelerometerCmd == 0)) && MathHelper.abs(this.steerAngle) > 0.02617994f) {
                this.updateSteerReturn();
                if (this.steerAngle < 0.0f) {
                    this.steerAngle += this.steerDelta;
                }
                else if (this.steerAngle > 0.0f) {
                    this.steerAngle -= this.steerDelta;
                }
                if (MathHelper.abs(this.steerAngle) <= 0.02617994f) {
                    this.steerAngle = 0.0f;
                    GameScreen.instance.driftSound.stop();
                    GameScreen.instance.driftSoundPlaying = false;
                    this.isDrifting = false;
                    this.driftSide = 0;
                    GameResources.getInstance().boolA[GameSettings.slotDriftActive] = false;
                }
            }
        }
        // Translating to half the back-right wheel's z, rotating and translating back makes the
        // body yaw about that point instead of the model origin.
        Unit.tmpMatrix.translate(0.0f, 0.0f, this.wheelOffsets[4].z * this.carModel.modelScale / 2.0f);
        Unit.tmpMatrix.rotateY(this.steerAngle);
        Unit.tmpMatrix.translate(0.0f, 0.0f, -this.wheelOffsets[4].z * this.carModel.modelScale / 2.0f);
        // m13 is treated as the height entry here: the body is lifted by 0.1 scale units, and the
        // shadow's copy below is set to groundHeight plus the same lift.
        Unit.tmpMatrix.m13 += 0.1f * GameSettings.scale;
        this.wheelModels[0].setTransform(Unit.tmpMatrix);
        // The player, and AI karts outside the nearer window, get shadow and wheel transforms;
        // otherwise wheelsHidden makes render skip them.
        if (!this.isAi || !GameScreen.instance.isWithinWindow(this.lapProgress, 1000, 200)) {
            this.shadow.setTransform(Unit.tmpMatrix);
            this.shadow.transform.m13 = this.groundHeight + 0.1f * GameSettings.scale;
            // Wheel roll speed is capped at 30. For example, with speed 30, scale 1, dt 1/60 and
            // modelScale 1 the term is 30 / 60 / 34.55752, about 0.0145, and the wheels turn by
            // twice that each frame.
            final float spin = (this.speed > 30.0f ? 30.0f : this.speed) * GameSettings.scale * dt / (34.55752f * this.carModel.modelScale);
            this.wheelSpin -= spin * 2.0f;
            float wheelAngle = 0.0f;
            while (n <= 4) {
                // Each wheel takes the body's rotation, then its translation is replaced by the
                // wheel offset mapped through the body matrix.
                Unit.tmpMatrix.mulPosition(this.wheelOffsets[n], Unit.tmpVector);
                this.wheelModels[n].setTransform(Unit.tmpMatrix);
                final float px = Unit.tmpVector.x;
                final float pz = Unit.tmpVector.z;
                this.wheelModels[n].transform.setTranslation(px, Unit.tmpVector.y, pz);
                // smokeEmitters is zero-based while the wheels start at index 1.
                this.smokeEmitters[n - 1].set(px, pz);
                // only the front wheels steer
                if (n < 3) {
                    // A nonzero steerInput starts at 0.08726647 in its own direction; outside
                    // simple steering the proportional part is added. With steerInput 0.3 and
                    // maxTurnAngle 0.6021 this gives 0.0873 + 0.5148 * 0.3 / 0.6021, about 0.344,
                    // and full lock gives exactly maxTurnAngle.
                    if (this.steerInput < -0.0001f) {
                        wheelAngle = -0.08726647f;
                    }
                    else if (this.steerInput > 0.0001f) {
                        wheelAngle = 0.08726647f;
                    }
                    else {
                        wheelAngle = 0.0f;
                    }
                    if (!GameSettings.isSimpleSteering()) {
                        wheelAngle += (this.maxTurnAngle - 0.08726647f) * this.steerInput / this.maxTurnAngle;
                    }
                    // Any small nonzero angle is pushed out to 0.08726647 so steered wheels show
                    // at least that much turn.
                    if (wheelAngle > 0.0001f && wheelAngle < 0.08726647f) {
                        wheelAngle = 0.08726647f;
                    }
                    else if (wheelAngle < -0.0001f && wheelAngle > -0.08726647f) {
                        wheelAngle = -0.08726647f;
                    }
                    this.wheelModels[n].transform.rotateY(wheelAngle);
                    // These loops run after the rotation is applied, so they only affect the value
                    // passed to startPan.
                    while (wheelAngle < -MathUtils.PI) {
                        wheelAngle += MathUtils.PI;
                    }
                    while (wheelAngle > MathUtils.PI) {
                        wheelAngle -= MathUtils.PI;
                    }
                }
                this.wheelModels[n].transform.rotateX(this.wheelSpin);
                ++n;
            }
            // startPan receives the angle of the last steered wheel, front right, which matches
            // front left.
            ActionTimer.getInstance().startPan(wheelAngle, 10);
            this.wheelsHidden = false;
        }
        else {
            this.wheelsHidden = true;
        }
        // A finished kart ticks no effects. Effect selection here must stay in step with render,
        // which adds the same effects to the scene.
        if (!this.inactive) {
            if (this.boostTime > 0.0f) {
                // Boost level 2 uses the second exhaust set, levels above 2 the third, and
                // anything else the first; single-exhaust models use only the left effect.
                if (GameSettings.boostLevel == 2) {
                    if (!this.carModel.singleExhaust) {
                        this.exhaustLeft2.update(0);
                        this.exhaustRight2.update(0);
                    }
                    else {
                        this.exhaustLeft2.update(0);
                    }
                }
                else if (GameSettings.boostLevel > 2) {
                    if (!this.carModel.singleExhaust) {
                        this.exhaustLeft3.update(0);
                        this.exhaustRight3.update(0);
                    }
                    else {
                        this.exhaustLeft3.update(0);
                    }
                }
                else if (!this.carModel.singleExhaust) {
                    this.exhaustLeft1.update(0);
                    this.exhaustRight1.update(0);
                }
                else {
                    this.exhaustLeft1.update(0);
                }
            }
            if (this.boostLeft > 0.0f) {
                this.powerEffect.update(0);
            }
            if (this.scrapingLeft || this.scrapingRight) {
                this.sparkEffect.update(0);
            }
            if (this.leftSkid > 0.0f || this.rightSkid > 0.0f) {
                this.skidEffect.update(0);
            }
            if (this.smokeTimer > 0.0f) {
                this.smokeLeft.update(0);
                this.smokeRight.update(0);
            }
            if (DebugFlags.ghostMode && !this.isAi) {
                this.debugMarkerA.update(0);
                this.debugMarkerB.update(0);
            }
            if (DebugFlags.spinAttack && !this.isAi) {
                this.labelA.update(0);
                this.labelB.update(0);
            }
            if (this.boostTime > 0.0f && !this.isAi) {
                this.boostTrailLeft.update(0);
                this.boostTrailRight.update(0);
            }
        }
    }

    /**
     * Puts the kart into AI state 3 unless it is already spinning. It sets 200 spin frames, the
     * flip and bounce, a speed of 1.1 times hitSpeed and an upward vertical speed from height 0.
     * The kart spins clockwise when the other car's lateral offset is smaller than its own. Only
     * updates that take the AI branch run state 3.
     */
    public void startSpinOut(final float hitSpeed, final float otherOffset) {
        if (this.aiState != 3) {
            this.aiState = 3;
            this.spinFrames = 200;
            this.spinBaseAngle = this.angleY;
            this.flipAngle = 31.415928f;
            this.bounceSpeed = 0.4f;
            this.spinAmount = 1.5707964f;
            this.speed = 1.1f * hitSpeed;
            this.verticalSpeed = 10.0f;
            this.position.y = 0.0f;
            if (otherOffset < this.lateralOffset) {
                this.spinClockwise = true;
            }
            else {
                this.spinClockwise = false;
            }
        }
    }

    /**
     * Replaces the car model and rebuilds every actor and effect for it. Any earlier actors are
     * simply replaced. The index must be valid for GameSettings.objectTypes.
     */
    public void loadCarModel(final int index) {
        final CarModel model = GameSettings.objectTypes[index];
        // The model is loaded before its bounds and parts are read. renderOrder and halfLength
        // keep their old values here; update and attachToTrack set them.
        model.loadModel();
        this.carModel = model;
        this.halfWidth = model.bounds.max.x * this.carModel.modelScale * 0.9f;
        this.halfDepth = model.bounds.max.z * this.carModel.modelScale;
        this.wheelModels[0] = new Actor2(model.modelFile);
        this.wheelModels[0].primary = true;
        if (model.model != null) {
            this.wheelModels[0].modelInstance = new ModelInstance(model.model);
        }
        this.wheelModels[1] = new Actor2(model.wheelModel);
        this.wheelModels[2] = new Actor2(model.wheelModel);
        this.wheelModels[3] = new Actor2(model.wheelModel);
        this.wheelModels[4] = new Actor2(model.wheelModel);
        this.wheelOffsets[0] = model.origin;
        this.wheelOffsets[1] = model.frontLeft;
        this.wheelOffsets[2] = model.frontRight;
        this.wheelOffsets[3] = model.backLeft;
        this.wheelOffsets[4] = model.backRight;
        this.smokeEmitters[0] = new Vector2D();
        this.smokeEmitters[1] = new Vector2D();
        this.smokeEmitters[2] = new Vector2D();
        this.smokeEmitters[3] = new Vector2D();
        this.shadow = this.carModel.createShadow();
        this.decalA = this.carModel.createDecal();
        this.decalB = this.carModel.createDecal();
        if (GameScreen.instance != null) {
            this.exhaustLeft1 = new ExhaustEffect(GameScreen.instance.exhaustSpriteA, this);
            this.exhaustRight1 = new ExhaustEffect(GameScreen.instance.exhaustSpriteA, this);
            this.exhaustLeft2 = new ExhaustEffect(GameScreen.instance.exhaustSpriteB, this);
            this.exhaustRight2 = new ExhaustEffect(GameScreen.instance.exhaustSpriteB, this);
            this.exhaustLeft3 = new ExhaustEffect(GameScreen.instance.exhaustSpriteC, this);
            this.exhaustRight3 = new ExhaustEffect(GameScreen.instance.exhaustSpriteC, this);
            this.sparkEffect = new SparkEffect(GameScreen.instance.sparkSprite, this);
            this.skidEffect = new SkidEffect(GameScreen.instance.skidSprite, this);
            this.smokeLeft = new PlayerRenderer(GameScreen.instance.smokeSprite, this, true);
            this.smokeRight = new PlayerRenderer(GameScreen.instance.smokeSprite, this, false);
            this.debugMarkerA = new KartView(GameScreen.instance.debugSpriteA, this, true);
            this.debugMarkerB = new KartView(GameScreen.instance.debugSpriteB, this, false);
            this.labelA = new LabelEffect(GameScreen.instance.labelSprite, this, 1);
            this.labelB = new LabelEffect(GameScreen.instance.labelSprite, this, 2);
            this.powerEffect = new PlayerCamera(GameScreen.instance.powerSprite, this);
            this.boostTrailLeft = new ShadowSprite(GameScreen.instance.boostTrailSprite, this, true);
            this.boostTrailRight = new ShadowSprite(GameScreen.instance.boostTrailSprite, this, false);
        }
    }

    /**
     * Places the car on the path at lapProgress, offset sideways by offset, faces it along the
     * track, and resets lap and control state.
     */
    public void attachToTrack(final TrackPath path, final float lapProgress, final float offset) {
        // pathSampler is the Path behind the TrackPath. Its segment cursor advances as pointAt
        // runs, and trackIndex copies it.
        this.path = path;
        this.pathSampler = path.getPath();
        final Vector3 point = new Vector3(path.pointAt(lapProgress));
        this.trackIndex = this.pathSampler.segment;
        this.setPosition(point.x, point.y, point.z);
        // Looking at the point one scale unit further along aligns forward with the local track
        // direction.
        this.lookAtVector(path.pointAt(GameSettings.scale + lapProgress));
        // The sideways vector is forward rotated 90 degrees in the XZ plane, so a positive offset
        // shifts the car to that side.
        final float sideX = -this.forward.z;
        // For example, facing +Z gives a side vector of (-1, 0), so an offset of 10 moves the car
        // 10 units towards -X.
        final float sideZ = this.forward.x;
        // unscaledPosition is the simulation position. position is always unscaledPosition
        // times scale, apart from Y handling.
        this.unscaledPosition.set((sideX * offset + point.x) * GameSettings.invScale, point.y * GameSettings.invScale, (point.z + sideZ * offset) * GameSettings.invScale);
        // position is rebuilt from unscaledPosition so the two start consistent.
        this.position.set(this.unscaledPosition.x * GameSettings.scale, this.unscaledPosition.y * GameSettings.scale, this.unscaledPosition.z * GameSettings.scale);
        this.trackX = this.position.x;
        this.trackZ = this.position.z;
        // moveHeading and angleY start equal so the heading follow-up in updateMotion begins with
        // no pending turn.
        this.moveHeading = (this.angleY = MathHelper.atan2(this.forward.x, this.forward.z));
        // trackDir starts as the forward vector because updateMotion flattens and compares it with
        // headingDir before the path sets it.
        this.trackDir.set(this.forward);
        this.speed = 0.0f;
        // halfLength depends on the current model, so a model loaded later keeps the old value
        // until the next attachToTrack.
        this.halfLength = this.wheelOffsets[4].z * this.carModel.modelScale;
        this.passedMiddle = false;
        this.finished = false;
        this.lapCount = 0;
        this.lapProgress = lapProgress;
        // Only collisionState and turnCmd are cleared; drift and steering state carry over.
        this.resetControls();
    }

    /**
     * Adds the body, shadow, wheels and active effects to the scene. It skips hidden karts, the
     * player when hidden by setting and AI karts when AI is disabled. Effect positions are offsets
     * applied in the body's own model-scaled frame.
     */
    @Override
    public void render(final Scene scene) {
        if (this.hidden) {
            return;
        }
        if (!this.isAi && GameSettings.getHidePlayer() == 1) {
            return;
        }
        if (this.isAi && GameSettings.getDisableAi() == 1) {
            return;
        }
        // angleY is offset by 1.0471976 only to rebuild right and forward and is then restored;
        // those two vectors keep the rotated values until updateMotion recomputes them.
        final float angleY = this.angleY;
        this.angleY = angleY - 1.0471976f;
        this.right.x = MathHelper.sin(this.angleY - 1.5707964f);
        this.right.z = MathHelper.cos(this.angleY - 1.5707964f);
        this.forward.x = -(this.right.y * this.up.z) + this.right.z * this.up.y;
        this.forward.y = -(this.right.z * this.up.x) + this.right.x * this.up.z;
        this.forward.z = -(this.right.x * this.up.y) + this.right.y * this.up.x;
        this.angleY = angleY;
        // The body is added even when the wheels are hidden, and the shadow is left out during a
        // spin-out.
        scene.add(this.wheelModels[0]);
        if (!this.wheelsHidden) {
            if (this.aiState != 3) {
                scene.add(this.shadow);
            }
            for (int i = 1; i <= 4; ++i) {
                scene.add(this.wheelModels[i]);
            }
        }
        if (!this.inactive) {
            // Under reduced effects only the player shows exhaust. Twin pipes sit at plus or minus
            // (halfWidth - 6), 20 up and halfDepth + 29 behind, and a single pipe at -(halfWidth -
            // 20).
            if (this.boostTime > 0.0f && (!GameSettings.isReducedEffects() || !this.isAi)) {
                if (GameSettings.boostLevel == 2) {
                    if (!this.carModel.singleExhaust) {
                        final Filter left = this.exhaustLeft2.transform;
                        left.set(this.wheelModels[0].transform);
                        // Boost levels 2 and up draw their exhaust at 0.8 scale; level 1 keeps the
                        // body's scale.
                        left.translate(-(this.halfWidth - 6.0f), 20.0f, this.halfDepth + 29.0f);
                        left.scale(0.8f);
                        scene.add(this.exhaustLeft2);
                        final Filter right = this.exhaustRight2.transform;
                        right.set(this.wheelModels[0].transform);
                        right.translate(this.halfWidth - 6.0f, 20.0f, this.halfDepth + 29.0f);
                        right.scale(0.8f);
                        scene.add(this.exhaustRight2);
                    }
                    else {
                        final Filter single = this.exhaustLeft2.transform;
                        single.set(this.wheelModels[0].transform);
                        single.translate(-(this.halfWidth - 20.0f), 20.0f, this.halfDepth + 29.0f);
                        single.scale(0.8f);
                        scene.add(this.exhaustLeft2);
                    }
                }
                else if (GameSettings.boostLevel > 2) {
                    if (!this.carModel.singleExhaust) {
                        final Filter left = this.exhaustLeft3.transform;
                        left.set(this.wheelModels[0].transform);
                        left.translate(-(this.halfWidth - 6.0f), 20.0f, this.halfDepth + 29.0f);
                        left.scale(0.8f);
                        scene.add(this.exhaustLeft3);
                        final Filter right = this.exhaustRight3.transform;
                        right.set(this.wheelModels[0].transform);
                        right.translate(this.halfWidth - 6.0f, 20.0f, this.halfDepth + 29.0f);
                        right.scale(0.8f);
                        scene.add(this.exhaustRight3);
                    }
                    else {
                        final Filter single = this.exhaustLeft3.transform;
                        single.set(this.wheelModels[0].transform);
                        single.translate(-(this.halfWidth - 20.0f), 20.0f, this.halfDepth + 29.0f);
                        single.scale(0.8f);
                        scene.add(this.exhaustLeft3);
                    }
                }
                else if (!this.carModel.singleExhaust) {
                    final Filter left = this.exhaustLeft1.transform;
                    left.set(this.wheelModels[0].transform);
                    left.translate(-(this.halfWidth - 6.0f), 20.0f, this.halfDepth + 29.0f);
                    scene.add(this.exhaustLeft1);
                    final Filter right = this.exhaustRight1.transform;
                    right.set(this.wheelModels[0].transform);
                    right.translate(this.halfWidth - 6.0f, 20.0f, this.halfDepth + 29.0f);
                    scene.add(this.exhaustRight1);
                }
                else {
                    final Filter single = this.exhaustLeft1.transform;
                    single.set(this.wheelModels[0].transform);
                    single.translate(-(this.halfWidth - 20.0f), 20.0f, this.halfDepth + 29.0f);
                    scene.add(this.exhaustLeft1);
                }
            }
            // The power effect follows the player only while drifting.
            if (this.boostLeft > 0.0f) {
                if (!this.isDrifting) {
                    this.powerEffect.followPlayer = false;
                }
                else {
                    this.powerEffect.followPlayer = true;
                }
                scene.add(this.powerEffect);
            }
            // Sparks are drawn only for the player; the left side wins when both sides scrape.
            // While drifting they mirror and move further back, 100 instead of 80 from halfDepth.
            if (!this.isAi && this.scrapingLeft) {
                final Filter sparks = this.sparkEffect.transform;
                sparks.set(this.wheelModels[0].transform);
                if (!this.isDrifting) {
                    this.sparkEffect.mirrorLeft = false;
                    this.sparkEffect.mirrorRight = false;
                    sparks.translate(-(this.halfWidth + 15.0f), 20.0f, this.halfDepth - 80.0f);
                }
                else {
                    this.sparkEffect.mirrorLeft = true;
                    this.sparkEffect.mirrorRight = false;
                    sparks.translate(-(this.halfWidth + 10.0f), 20.0f, this.halfDepth - 100.0f);
                }
                sparks.scale(0.5f);
                scene.add(this.sparkEffect);
            }
            else if (!this.isAi && this.scrapingRight) {
                final Filter sparks = this.sparkEffect.transform;
                sparks.set(this.wheelModels[0].transform);
                if (!this.isDrifting) {
                    this.sparkEffect.mirrorLeft = false;
                    this.sparkEffect.mirrorRight = false;
                    sparks.translate(this.halfWidth + 20.0f, 20.0f, this.halfDepth - 80.0f);
                }
                else {
                    this.sparkEffect.mirrorLeft = false;
                    this.sparkEffect.mirrorRight = true;
                    sparks.translate(this.halfWidth + 15.0f, 20.0f, this.halfDepth - 100.0f);
                }
                sparks.scale(0.5f);
                scene.add(this.sparkEffect);
            }
            // Both skid sides reuse one SkidEffect and differ only in the offset given to its
            // transform.
            if (this.leftSkid > 0.0f && (!GameSettings.isReducedEffects() || !this.isAi)) {
                this.skidEffect.transform.identity();
                this.skidEffect.transform.set(this.wheelModels[0].transform);
                this.skidEffect.transform.translate(-10.0f, 0.0f, this.halfDepth + 10.0f);
                this.skidEffect.transform.scale(0.3f);
                scene.add(this.skidEffect);
            }
            if (this.rightSkid > 0.0f && (!GameSettings.isReducedEffects() || !this.isAi)) {
                this.skidEffect.transform.identity();
                this.skidEffect.transform.set(this.wheelModels[0].transform);
                this.skidEffect.transform.translate(0.0f, 5.0f, this.halfDepth + 27.0f);
                this.skidEffect.transform.scale(0.3f);
                scene.add(this.skidEffect);
            }
            // Both smoke sides run off the one smokeTimer.
            if (this.smokeTimer > 0.0f) {
                scene.add(this.smokeLeft);
                scene.add(this.smokeRight);
            }
            if (DebugFlags.ghostMode && !this.isAi) {
                scene.add(this.debugMarkerA);
                scene.add(this.debugMarkerB);
            }
            if (DebugFlags.spinAttack && !this.isAi) {
                scene.add(this.labelA);
                scene.add(this.labelB);
            }
            if (this.boostTime > 0.0f && !this.isAi) {
                scene.add(this.boostTrailLeft);
                scene.add(this.boostTrailRight);
            }
        }
    }

    /**
     * Copies the AI tuning and restarts the item timer at a full cooldown. config is kept because
     * state 5 restores dodgeFrames from it and slowed karts read speedFactor, so it must be set
     * before either is used.
     */
    public void applyConfig(final AiConfig config) {
        this.config = config;
        this.startDelay = config.startDelay;
        this.reactionTime = config.reactionTime;
        this.canAttack = config.canAttack;
        this.attackCount = config.attackCount;
        this.attackInterval = config.attackInterval;
        this.attackDuration = config.attackDuration;
        this.itemCooldown = config.itemCooldown;
        this.itemTimer = this.itemCooldown;
        this.obstacleCount = config.obstacleCount;
        this.difficulty = config.difficulty;
        this.skill = config.skill;
        this.dodgeFrames = config.dodgeFrames;
        this.dodgeTurnRate = config.dodgeTurnRate;
    }

    /**
     * Draws the car, then a copy flipped by PI about Z at 0.3 opacity. The body works on its own
     * copy of transform, but the second rotateZ changes the caller's transform. Normal wheels use
     * renderOrder -1 and mirrored ones 1073741823. The body is left at 0.3 opacity afterwards.
     */
    public void renderReflection(final Canvas2 canvas2, final Filter transform, final JointChain joints) {
        this.setBodyOpacity(1.0f);
        final Filter bodyTransform = new Filter(transform);
        this.wheelModels[0].setTransform(bodyTransform);
        SkyRenderer.getInstance().render(canvas2, this.wheelModels[0], joints);
        for (int i = 1; i <= 4; ++i) {
            Unit.tmpMatrix.set(transform);
            Unit.tmpMatrix.translate(this.wheelOffsets[i].x, this.wheelOffsets[i].y, this.wheelOffsets[i].z);
            this.wheelModels[i].setTransform(Unit.tmpMatrix);
            this.wheelModels[i].renderOrder = -1;
            this.wheelModels[i].draw(canvas2);
        }
        this.setBodyOpacity(0.3f);
        bodyTransform.rotateZ(MathUtils.PI);
        this.wheelModels[0].setTransform(bodyTransform);
        SkyRenderer.getInstance().render(canvas2, this.wheelModels[0], joints);
        transform.rotateZ(MathUtils.PI);
        for (int j = 1; j <= 4; ++j) {
            Unit.tmpMatrix.set(transform);
            Unit.tmpMatrix.translate(this.wheelOffsets[j].x, this.wheelOffsets[j].y, this.wheelOffsets[j].z);
            this.wheelModels[j].setTransform(Unit.tmpMatrix);
            this.wheelModels[j].renderOrder = 1073741823;
            this.wheelModels[j].draw(canvas2);
        }
    }

    /**
     * Sets the one kart that updateCollision checks against.
     */
    public void setNeighbor(final Unit neighbor) {
        this.neighbor = neighbor;
    }

    /**
     * A highlighted body is drawn at 0.25 opacity and a normal one fully opaque.
     */
    public void setHighlight(final boolean highlighted) {
        this.setBodyOpacity(highlighted ? 0.25f : 1.0f);
    }

    /** The body's opacity is its first material's; a body model without parts has no material to set. */
    private void setBodyOpacity(final float opacity) {
        // Setting a BlendingAttribute on the material replaces any blending already there, so
        // repeated calls do not stack.
        if (this.wheelModels[0].modelInstance.materials.size > 0) {
            this.wheelModels[0].modelInstance.materials.get(0).set(new BlendingAttribute(opacity));
        }
    }

    public void resetControls() {
        this.collisionState = 0;
        this.turnCmd = 0;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    /**
     * Reads the player's controls for one update: key commands and auto-drift, smoke and skid
     * triggers, item counts taken from GameSettings (power, boost, mines, obstacles), then tilt
     * steering with its own auto-drift. It must run before updateSteering, which consumes turnCmd.
     */
    public void updateInput() {
        // The previous command is saved first so the drift logic can tell whether the command
        // changed this update.
        this.oldTurnCmd = this.turnCmd;
        if (GameSettings.isKeyControl()) {
            if (GameSettings.isRightPressed()) {
                this.turnCmd = 2;
                this.steerKeyPressed = true;
            }
            else if (GameSettings.isLeftPressed()) {
                this.turnCmd = 1;
                this.steerKeyPressed = true;
            }
            else {
                this.turnCmd = 0;
            }
            Unit.driftEnabled = true;
        }
        else {
            Unit.driftEnabled = false;
        }
        // The inactive mode's commands are zeroed so the drift logic and updatePhysics see only
        // the active input.
        if (Unit.driftEnabled) {
            this.curAccelerometerCmd = 0;
            this.oldAccelerometerCmd = 0;
        }
        else {
            this.turnCmd = 0;
            this.oldTurnCmd = 0;
        }
        if (GameResources.getInstance().boolA[GameSettings.slotAutoDrift] && Unit.driftEnabled) {
            // Any change of command restarts the count. After a change, 12 more unchanged updates
            // are needed, so holding a turn starts a drift on its 13th update.
            if (this.oldTurnCmd != this.turnCmd) {
                this.driftCounter = 0;
            }
            if (!this.isDrifting) {
                // holding the same turn for 12 updates starts a drift
                if (this.oldTurnCmd == this.turnCmd && (this.turnCmd == 2 || this.turnCmd == 1) && ++this.driftCounter >= 12) {
                    this.isDrifting = true;
                    this.driftSide = this.turnCmd;
                    this.driftCounter = 0;
                    GameResources.getInstance().boolA[GameSettings.slotDriftActive] = true;
                }
            }
            else if (this.driftSide != this.turnCmd) {
                this.isDrifting = false;
                this.driftSide = 0;
                GameResources.getInstance().boolA[GameSettings.slotDriftActive] = false;
            }
        }
        // Smoke starts only with no smoke and no boost running, on Clock ticks that are multiples
        // of smokeInterval, and lasts 0.5 seconds.
        if (this.smokeTimer <= 0.0f && this.boostTime <= 0.0f && Clock.ticks % this.smokeInterval == 0) {
            // Math.random is in [0, 1), so the next interval is from 100 to 299 ticks.
            this.smokeInterval = (int) ((Math.random() * 2.0 + 1.0) * 100.0);
            this.smokeTimer = 0.5f;
        }
        // At full lock on the ground the player leaves skid marks for 0.5 seconds, left for
        // positive steering and right for negative.
        if (!this.isAi && Math.abs(this.steerInput) >= this.maxTurnAngle && this.onGround) {
            if (this.steerInput > 0.0f) {
                this.leftSkid = 0.5f;
            }
            else if (this.steerInput < 0.0f) {
                this.rightSkid = 0.5f;
            }
        }
        // A taken power count is stored in boostTimer, and boostLeft gets the configured duration
        // in seconds.
        final int powerCount = GameSettings.takePowerCount();
        if (powerCount > 0) {
            this.boostTimer = powerCount;
            this.boostLeft = GameSettings.getPowerDuration();
        }
        if (GameSettings.takeBoostCount() > 0) {
            // With stackBoost, a boost taken while boosting raises 27.777779 to 38.88889 and
            // anything else to 43.055557; a fresh boost restarts at 27.777779.
            if (DebugFlags.stackBoost) {
                if (this.boostTime > 0.0f) {
                    if (this.boostSpeed == 27.777779f) {
                        this.boostSpeed = 38.88889f;
                    }
                    else {
                        this.boostSpeed = 43.055557f;
                    }
                }
                else {
                    this.boostSpeed = 27.777779f;
                }
            }
            else {
                this.boostSpeed = GameResources.getInstance().getScaled(GameSettings.slotBoostSpeed);
            }
            // The scaled slot value is in hundredths, so a value of 300 gives 3 seconds of boost.
            this.boostTime = GameResources.getInstance().getScaled(GameSettings.slotBoostTime) * 0.01f;
        }
        final int mineCount = GameSettings.takeMineCount();
        if (mineCount > 0) {
            // Mines are laid one car width apart across the road, using the same layout as
            // spawnObstacles.
            final float spacing = this.halfWidth * 2.0f * GameSettings.invScale;
            float offset = this.lateralOffset;
            final float firstOffset = offset - (mineCount - 1) * 0.5f * spacing;
            if (!(firstOffset < spacing - GameSettings.roadHalfWidth)) {
                if ((mineCount - 1) * spacing + firstOffset > GameSettings.roadHalfWidth - spacing) {
                    offset -= (mineCount - 1) * spacing;
                }
                else {
                    offset = firstOffset;
                }
            }
            for (int i = 0; i < mineCount; ++i) {
                // Each mine is created at the kart's path progress and scaled lateral offset, then
                // placed at the kart itself on the ground, owned by this kart.
                final TrackItem item = new TrackItem(this.lapProgress, (i * spacing + offset) * GameSettings.scale);
                item.setPosition(this.position);
                item.setOwner(this);
                item.position.y = this.groundHeight;
                TileMap3d.current.addActive(item);
            }
        }
        final int obstacleTotal = GameSettings.takeObstacleCount();
        // The obstacle row uses the same layout as spawnObstacles, with its count taken from
        // GameSettings.
        if (obstacleTotal > 0 || ByteMatcher.isPressed(-126)) {
            final float spacing = this.halfWidth * 2.0f * GameSettings.invScale;
            float offset = this.lateralOffset;
            final float firstOffset = offset - (obstacleTotal - 1) * 0.5f * spacing;
            if (!(firstOffset < spacing - GameSettings.roadHalfWidth)) {
                if ((obstacleTotal - 1) * spacing + firstOffset > GameSettings.roadHalfWidth - spacing) {
                    offset -= (obstacleTotal - 1) * spacing;
                }
                else {
                    offset = firstOffset;
                }
            }
            for (int j = 0; j < obstacleTotal; ++j) {
                // Each obstacle gets the path, progress, scaled lateral offset and segment, starts
                // at the kart raised by 10 * modelScale, and targets this kart.
                final Entity obstacle = new Entity(this.path.getPath(), this.lapProgress, (j * spacing + offset) * GameSettings.scale, this.trackIndex);
                obstacle.setPosition(this.position);
                obstacle.position.y += 10.0f * this.carModel.modelScale;
                obstacle.setTarget(this);
                TileMap3d.current.addActive(obstacle);
            }
        }
        this.oldAccelerometerCmd = this.curAccelerometerCmd;
        final SensorInput sensor = SensorInput.getActive();
        // Tilt is read only when a sensor is active and key control is off; a reading of exactly 0
        // sets command 0 and leaves steerInput unchanged.
        if (sensor != null && !GameSettings.isKeyControl()) {
            float tilt = sensor.getTilt();
            if (tilt != 0.0f) {
                // Tilt is clamped to plus or minus 5. Any nonzero reading cancels key
                // re-alignment, so turnDelay and steerKeyPressed are cleared.
                if (tilt > 5.0f) {
                    tilt = 5.0f;
                }
                if (tilt < -5.0f) {
                    tilt = -5.0f;
                }
                this.steerKeyPressed = false;
                this.turnDelay = 0;
                // The command dead zone is 1, wider than the 0.3 dead zone for steerInput, so
                // small tilts steer without counting towards a drift.
                if (MathHelper.abs(tilt) < 1.0f) {
                    this.curAccelerometerCmd = 0;
                }
                else if (tilt > 0.0f) {
                    this.curAccelerometerCmd = 1;
                }
                else {
                    this.curAccelerometerCmd = 2;
                }
                if (MathHelper.abs(tilt) < 0.3f) {
                    this.steerInput = 0.0f;
                    GameScreen.instance.pitchOffset = -0.02f;
                }
                else if (tilt > 0.0f) {
                    // Positive tilt steers negative. Tilt 2.3 gives -(2.0 / 5) = -0.4, and the
                    // clamped maximum of 5 gives -0.94.
                    this.steerInput = -((tilt - 0.3f) / 5.0f);
                    if (MathHelper.abs(this.steerInput) > 0.601f) {
                        GameScreen.instance.pitchOffset = 0.02f;
                    }
                }
                else {
                    this.steerInput = -((tilt + 0.3f) / 5.0f);
                    if (MathHelper.abs(this.steerInput) > 0.601f) {
                        GameScreen.instance.pitchOffset = 0.02f;
                    }
                }
            }
            else {
                this.curAccelerometerCmd = 0;
            }
            // The same 12-update drift detection as for keys, driven by the tilt commands.
            if (GameResources.getInstance().boolA[GameSettings.slotAutoDrift] && !Unit.driftEnabled) {
                if (this.oldAccelerometerCmd != this.curAccelerometerCmd) {
                    this.driftCounter = 0;
                }
                if (!this.isDrifting) {
                    if (this.oldAccelerometerCmd == this.curAccelerometerCmd && (this.curAccelerometerCmd == 2 || this.curAccelerometerCmd == 1) && ++this.driftCounter >= 12) {
                        this.isDrifting = true;
                        this.driftSide = this.curAccelerometerCmd;
                        this.driftCounter = 0;
                        GameResources.getInstance().boolA[GameSettings.slotDriftActive] = true;
                    }
                }
                else if (this.driftSide != this.curAccelerometerCmd) {
                    this.isDrifting = false;
                    this.driftSide = 0;
                    GameResources.getInstance().boolA[GameSettings.slotDriftActive] = false;
                }
            }
        }
        // Logs the player's steering and drift state every update.
        if (!this.isAi) {
            Log3.logFormatted("angleY=%f,changeToDriftTime=%d,turnCmd=%d,driftDrict=%d,oldTurnCmd=%d,curAccelerometerCmd=%d,oldAccelerometerCmd=%d,isDrift=%b",
                    this.angleY, this.driftCounter, this.turnCmd, this.driftSide, this.oldTurnCmd,
                    this.curAccelerometerCmd, this.oldAccelerometerCmd, this.isDrifting);
        }
    }

    /**
     * Total distance for ranking: laps times path length plus progress. When the start has been
     * crossed but the lap is not yet counted, one extra lap is added. For example, length 1000,
     * lapCount 1, wrapped and progress 20 give 2020.
     */
    public float getDistance() {
        final float length = this.path.getPath().getLength();
        return (this.lapWrapped ? (this.lapCount + 1) : this.lapCount) * length + this.lapProgress;
    }

    /**
     * With power active the crash leaves speed unchanged and the player becomes shielded.
     * Otherwise speed drops to 43%, for example from 50 to 21.5, and the player's screen shakes.
     */
    public void onCrash() {
        if (this.boostLeft > 0.0f) {
            if (!this.isAi) {
                GameSettings.setShielded(true);
            }
        }
        else {
            this.speed *= 0.43f;
            if (!this.isAi) {
                GameSettings.triggerShake(3);
            }
        }
    }

    /**
     * Per-frame entry point. Disabled AI karts do nothing. The player's branch runs input,
     * steering, HUD values and engine sound; other karts run updateState. Every kart that gets
     * past the first check then runs updateMotion.
     */
    @Override
    public void update(final float dt) {
        if (this.isAi && GameSettings.getDisableAi() == 1) {
            return;
        }
        // The shared sound counters advance only on player updates.
        if (Unit.framesSincePickupSound < 5 && !this.isAi) {
            ++Unit.framesSincePickupSound;
        }
        if (Unit.framesSinceCrashSound < 40 && !this.isAi) {
            ++Unit.framesSinceCrashSound;
        }
        if (Unit.framesSinceScrapeSound < 40 && !this.isAi) {
            ++Unit.framesSinceScrapeSound;
        }
        if (Unit.framesSinceDriftSound < 5 && !this.isAi) {
            ++Unit.framesSinceDriftSound;
        }
        // inactive is recomputed each update, so only a finished kart is inactive.
        this.inactive = false;
        if (this.finished) {
            this.inactive = true;
        }
        // The debug key toggles AI control. Switching back to the player loads the next car model,
        // wrapping round the model list.
        if (ByteMatcher.isPressed(16)) {
            this.isAi = !this.isAi;
            if (!this.isAi) {
                this.modelIndex = (this.modelIndex + 1) % GameSettings.objectTypes.length;
                this.loadCarModel(this.modelIndex);
                // The newly loaded actors get the top render order.
                for (int i = 0; i < 5; ++i) {
                    this.wheelModels[i].renderOrder = 1073741823;
                }
            }
        }
        // A player kart on autopilot takes the AI branch instead.
        if (!this.isAi && GameSettings.getAutoPilot() != 1) {
            // Each press changes maxSpeed by 2.777778, which the printout shows as 10 km/h through
            // the 3.6 factor.
            if (ByteMatcher.isPressed(1)) {
                this.maxSpeed += 2.777778f;
                System.out.println("maxSpeed:" + this.maxSpeed * 3.6f);
            }
            else if (ByteMatcher.isPressed(2)) {
                this.maxSpeed -= 2.777778f;
                System.out.println("maxSpeed:" + this.maxSpeed * 3.6f);
            }
            // updateInput must run before updateSteering, which reads the fresh turnCmd.
            this.updateInput();
            this.updateSteering(dt);
            // HUD values; the rank is the zero-based index plus one.
            GameSettings.setLap(this.lapCount);
            GameSettings.setSpeedKmh(this.speed * 3.6f);
            GameSettings.setFinished(this.finished);
            GameSettings.setRank(this.index + 1);
            // The engine is retuned only during a running, unpaused race with sound on, and only
            // when speed changed since the last retune.
            if (!this.finished && GameScreen.instance.raceStarted && AudioSettings.soundEnabled && !GameScreen.instance.paused && Unit.lastSpeed != this.speed) {
                Unit.lastSpeed = this.speed;
                if ((this.steerAngle != 0.0f && this.turnCmd != 0) || this.isDrifting) {
                    GameScreen.instance.engineSound.setVolume(0.4f);
                }
                else {
                    GameScreen.instance.engineSound.setVolume(0.7f);
                }
                // pitchOffset, built up by steering and scraping, is clamped to [0, 0.2] here and
                // reset to 0 after use.
                if (GameScreen.instance.pitchOffset >= 0.2f) {
                    GameScreen.instance.pitchOffset = 0.2f;
                }
                else if (GameScreen.instance.pitchOffset < 0.0f) {
                    GameScreen.instance.pitchOffset = 0.0f;
                }
                final float ratio = this.speed / this.maxSpeed;
                // Pitch is the speed ratio plus 0.05 minus the offset, with the ratio capped at 1.
                // For example, 28.15 of 56.3 with offset 0.1 gives 0.45.
                final float pitch = ratio <= 1.0f ? ratio + 0.05f - GameScreen.instance.pitchOffset : 1.05f - GameScreen.instance.pitchOffset;
                GameScreen.instance.engineSound.setPitch(pitch);
                GameScreen.instance.pitchOffset = 0.0f;
            }
            // engineStopped makes the stop happen once.
            if (this.finished && !GameScreen.instance.engineStopped) {
                GameScreen.instance.engineSound.stop();
                System.out.println("carEngineSound stop3");
                GameScreen.instance.engineStopped = true;
            }
        }
        else {
            this.updateState(dt);
        }
        this.updateMotion(dt);
    }

    /**
     * AI steering: uses its item when due, picks a lateral target by state, nudges targetHeading
     * toward it, then eases angleY toward targetHeading.
     */
    public void updateState(final float dt) {
        // Each update starts from the track direction, and the state cases below nudge the target
        // from there.
        this.targetHeading = MathHelper.atan2(this.trackDir.x, this.trackDir.z);
        if (this.dodgeCooldown >= 0) {
            --this.dodgeCooldown;
        }
        // Each time its item cooldown (ms) has run, the kart uses its item, a row of obstacles
        // fired ahead from its place.
        this.itemTimer -= (int) (dt * 1000.0f);
        // When the timer runs out it restarts at the full cooldown and fires a row of obstacles
        // centred on the kart's current lateral offset.
        if (this.itemTimer <= 0) {
            this.itemTimer = this.itemCooldown;
            this.spawnObstacles(this.lateralOffset);
        }
        switch (this.aiState) {
            // The kart holds its lane until it is more than half the road half-width off centre,
            // then picks a target on the other side and moves to state 2.
            case 0: {
                final float relative = this.lateralOffset / GameSettings.roadHalfWidth;
                if (this.lateralOffset < 0.0f && relative < -0.5f) {
                    // The target is randomBetween(1, 10) times 0.06 of the road half-width; a draw
                    // of 5 gives 0.3 of it.
                    this.targetSteer = MathUtil2.randomBetween(1, 10) * 0.06f * GameSettings.roadHalfWidth;
                    this.aiState = 2;
                    break;
                }
                if (this.lateralOffset > 0.0f && relative > 0.5f) {
                    this.targetSteer = -(MathUtil2.randomBetween(1, 10) * 0.06f) * GameSettings.roadHalfWidth;
                    this.aiState = 2;
                }
                break;
            }
            // The current offset becomes the target, so the kart goes back to holding its lane.
            case 1: {
                this.targetSteer = this.lateralOffset;
                this.aiState = 0;
                break;
            }
            case 2: {
                // Arrival means being within 10% of the road half-width. Until then the target
                // heading shifts 0.05 radians per update, and a target on the positive side lowers
                // the heading.
                if (MathHelper.abs(this.targetSteer - this.lateralOffset) < GameSettings.roadHalfWidth * 0.1f) {
                    this.aiState = 1;
                    break;
                }
                if (this.targetSteer - this.lateralOffset > 0.0f) {
                    this.targetHeading -= 0.05f;
                    break;
                }
                if (this.targetSteer - this.lateralOffset < 0.0f) {
                    this.targetHeading += 0.05f;
                }
                break;
            }
            // Spin-out: a kart entering with 200 frames spins for 199 more updates, losing 1% of
            // its speed per update while above 1. Its heading is then set directly, which skips
            // the easing below.
            case 3: {
                if (--this.spinFrames > 0) {
                    if (this.speed > 1.0f) {
                        this.speed *= 0.99f;
                    }
                    // startSpinOut sets spinAmount to 1.5707964, so angleY is held 0.157 from the
                    // base heading with steering at full opposite lock.
                    if (this.spinAmount > 0.1f) {
                        if (this.spinClockwise) {
                            this.angleY = this.spinBaseAngle + this.spinAmount * 0.1f;
                            this.steerInput = -this.maxTurnAngle;
                            break;
                        }
                        this.angleY = this.spinBaseAngle - this.spinAmount * 0.1f;
                        this.steerInput = this.maxTurnAngle;
                        break;
                    }
                    this.spinAmount *= 0.99f;
                    this.speed *= 0.99f;
                    break;
                }
                // When the frames run out, the kart heads for the road centre through state 2 with
                // steering and flip cleared.
                this.aiState = 2;
                this.targetSteer = 0.0f;
                this.steerInput = 0.0f;
                this.flipAngle = 0.0f;
                break;
            }
            case 5: {
                // The frame count is tested before it is decremented, so 200 frames give 200
                // steering updates.
                if (this.dodgeFrames-- > 0) {
                    this.targetSteer = this.targetAngle;
                    if (MathHelper.abs(this.targetSteer - this.lateralOffset) < GameSettings.roadHalfWidth * 0.1f) {
                        // Arrival and timeout both restore dodgeFrames from config and set a
                        // 120-update cooldown.
                        this.dodgeFrames = this.config.dodgeFrames;
                        this.aiState = 1;
                        this.dodgeCooldown = 120;
                        break;
                    }
                    if (this.targetSteer - this.lateralOffset > 0.0f) {
                        // A nonzero dodgeTurnRate turns by a thousandth of it per update, so 0.08
                        // gives 0.00008 radians; otherwise the scaled settings slot divided by
                        // 1000 is used.
                        if (this.dodgeTurnRate != 0.0f) {
                            this.targetHeading = (float) (this.targetHeading - this.dodgeTurnRate * 0.001);
                            break;
                        }
                        this.targetHeading -= GameResources.getInstance().getScaled(GameSettings.slotAiTurnRate) / 1000.0f;
                        break;
                    }
                    if (this.targetSteer - this.lateralOffset < 0.0f) {
                        if (this.dodgeTurnRate != 0.0f) {
                            this.targetHeading = (float) (this.targetHeading + this.dodgeTurnRate * 0.001);
                            break;
                        }
                        this.targetHeading += GameResources.getInstance().getScaled(GameSettings.slotAiTurnRate) / 1000.0f;
                    }
                    break;
                }
                this.dodgeFrames = this.config.dodgeFrames;
                this.aiState = 1;
                this.dodgeCooldown = 120;
                break;
            }
            // Like state 2 but towards targetAngle, with double the heading step and no time
            // limit.
            case 6: {
                this.targetSteer = this.targetAngle;
                if (MathHelper.abs(this.targetSteer - this.lateralOffset) < GameSettings.roadHalfWidth * 0.1f) {
                    this.aiState = 1;
                    break;
                }
                if (this.targetSteer - this.lateralOffset > 0.0f) {
                    this.targetHeading -= 0.1f;
                    break;
                }
                if (this.targetSteer - this.lateralOffset < 0.0f) {
                    this.targetHeading += 0.1f;
                }
                break;
            }
            default:
                break;
        }
        // The error is wrapped into [-PI, PI] so the car turns the short way round. For example,
        // an error of 0.2 at dt 1/60 turns it by about 0.033.
        if (this.aiState != 3) {
            float diff = this.targetHeading - this.angleY;
            if (diff > MathUtils.PI) {
                do {
                    diff -= MathUtils.PI2;
                } while (diff > MathUtils.PI);
            }
            else if (diff < -MathUtils.PI) {
                do {
                    diff += MathUtils.PI2;
                } while (diff < -MathUtils.PI);
            }
            // The error is applied scaled by 10 * dt. At dt = 0.1 the car snaps fully onto the
            // target heading.
            this.angleY = diff * dt * 10.0f + this.angleY;
        }
    }

    /**
     * Player steering: ramps steerInput toward plus or minus maxTurnAngle while a key is held and
     * returns it to zero on release, both at 2 * maxTurnAngleCopy * dt per update.
     */
    public void updateSteering(final float dt) {
        // For example, dt = 1/60 gives a step of about 0.01, so each frame moves the input by about
        // 0.02 and full lock is reached in about 30 frames.
        final float step = this.maxTurnAngleCopy * dt;
        // returnStep equals the step used while a key is held, so release centres the input as
        // fast as a press builds it.
        final float returnStep = step * 2.0f;
        // collisionState 4 sets full slide and a reverse driftDir, and marks the car stopped at
        // zero speed; 3 clears slide.
        if (this.collisionState == 4) {
            this.slideFactor = 1.0f;
            this.driftDir = -2.0f;
            if (this.speed <= 0.0f) {
                this.stopped = true;
            }
        }
        else if (this.collisionState == 3) {
            this.slideFactor = 0.0f;
            this.driftDir = 1.0f;
        }
        else {
            this.driftDir = 0.0f;
        }
        // Steer assist acts only beyond 96% of the road half-width on either side, pulling angleY
        // towards the track heading by steerAssist * 0.2 of the wrapped error. With steerAssist 1
        // and an error of 0.3 that is 0.06 per update.
        if (GameSettings.steerAssist != 0.0f) {
            final float relative = this.lateralOffset / GameSettings.roadHalfWidth;
            if (relative < -0.96f || relative > 0.96f) {
                this.targetHeading = MathHelper.atan2(this.trackDir.x, this.trackDir.z);
                float diff = this.targetHeading - this.angleY;
                if (diff > MathUtils.PI) {
                    do {
                        diff -= MathUtils.PI2;
                    } while (diff > MathUtils.PI);
                }
                else if (diff < -MathUtils.PI) {
                    do {
                        diff += MathUtils.PI2;
                    } while (diff < -MathUtils.PI);
                }
                this.angleY = diff * GameSettings.steerAssist * 0.2f + this.angleY;
            }
        }
        if (this.turnCmd == 1) {
            // Steering against the current input first drops it to 0, so reversing starts from
            // centre instead of unwinding.
            if (this.steerInput > 0.0f) {
                this.steerInput = 0.0f;
            }
            this.steerInput -= step * 2.0f;
            // Past half the input range the engine pitch dips slightly.
            if (MathHelper.abs(this.steerInput) > 0.5f) {
                GameScreen.instance.pitchOffset = 0.02f;
            }
            if (this.steerInput < -this.maxTurnAngle) {
                this.steerInput = -this.maxTurnAngle;
            }
        }
        else if (this.turnCmd == 2) {
            if (this.steerInput < 0.0f) {
                this.steerInput = 0.0f;
            }
            this.steerInput += step * 2.0f;
            if (MathHelper.abs(this.steerInput) > 0.5f) {
                GameScreen.instance.pitchOffset = 0.02f;
            }
            if (this.steerInput > this.maxTurnAngle) {
                this.steerInput = this.maxTurnAngle;
            }
        }
        else {
            if (this.steerInput > 0.0f) {
                this.steerInput -= returnStep;
                if (this.steerInput < 0.0f) {
                    this.steerInput = 0.0f;
                }
            }
            else if (this.steerInput < 0.0f) {
                this.steerInput += returnStep;
                if (this.steerInput > 0.0f) {
                    this.steerInput = 0.0f;
                }
            }
            // On release pitchOffset falls by 0.02 per update; update later clamps it at 0.
            GameScreen.instance.pitchOffset -= 0.02f;
        }
    }

    /**
     * Advances the kart by one step. In order: grip and collision, timers, speed, movement along
     * the previous forwardDir, road-edge push-back, steering limits, slip and turning, movement
     * heading, lap counting, ground height, orientation and flip. updatePhysics runs last.
     */
    public void updateMotion(final float dt) {
        // Grip comes first so this update's turning uses the current steerAngle.
        this.updateDriftGrip();
        // Collision runs first because it sets moveSpeed, the speed actually used to move this
        // step.
        this.updateCollision(dt);
        // Skid, smoke and power timers count down in seconds of dt.
        if (this.leftSkid > 0.0f) {
            this.leftSkid -= dt;
        }
        if (this.rightSkid > 0.0f) {
            this.rightSkid -= dt;
        }
        if (this.smokeTimer > 0.0f) {
            this.smokeTimer -= dt;
        }
        if (this.boostLeft > 0.0f) {
            this.boostLeft -= dt;
        }
        if (this.boostLeft <= 0.0f) {
            this.boostTimer = 0.0f;
            this.boostLeft = 0.0f;
        }
        // Speed changes only on the ground or during a boost, so an airborne car keeps its speed.
        if (this.onGround || this.boostTime > 0.0f) {
            // A finished kart coasts, losing 2% per update, and stops below 1.
            if (this.inactive) {
                this.speed *= 0.98f;
                if (this.speed < 1.0f) {
                    this.speed = 0.0f;
                }
            }
            else {
                float limit = this.maxSpeed;
                if (this.isAi && this.slowed) {
                    limit = this.maxSpeed * this.config.speedFactor;
                }
                float accel = this.acceleration;
                // During a boost the limit is either maxSpeed raised by the slot's percentage or
                // maxSpeed plus boostSpeed, and acceleration is 20 times higher. A 50 percent
                // boost on 56.3 gives 84.45.
                if (this.boostTime > 0.0f) {
                    this.boostTime -= dt;
                    limit = this.percentBoost ? this.maxSpeed * (1.0f + GameResources.getInstance().getScaled(GameSettings.slotBoostPercent) * 0.01f) : this.maxSpeed + this.boostSpeed;
                    accel = this.acceleration * 20.0f;
                    // When the player's boost ends, the boost level and percentage mode are
                    // cleared.
                    if (this.boostTime <= 0.0f && !this.isAi) {
                        GameSettings.boostLevel = 0;
                        this.percentBoost = false;
                    }
                }
                if (this.isAi && DebugFlags.aiBraking) {
                    if (this.speed > 0.0f) {
                        this.speed -= accel * dt;
                        if (this.speed < 0.0f) {
                            this.speed = 0.0f;
                        }
                    }
                }
                else if (this.speed > limit) {
                    this.speed -= accel * (5.0f * dt);
                    if (this.speed < limit) {
                        this.speed += 1.0f;
                        if (this.speed > limit) {
                            this.speed = limit;
                        }
                    }
                }
                else if (this.speed < limit) {
                    this.speed = accel * dt + this.speed;
                    if (this.speed > limit) {
                        this.speed = limit;
                    }
                }
            }
        }
        // Movement uses forwardDir from the previous update, because the new heading is applied
        // further down.
        this.unscaledPosition.x += this.forwardDir.x * this.moveSpeed * dt;
        this.unscaledPosition.z += this.forwardDir.z * this.moveSpeed * dt;
        this.position.set(this.unscaledPosition.x * GameSettings.scale, this.position.y, this.unscaledPosition.z * GameSettings.scale);
        // The last point and segment are passed as hints so locate can search from where the car
        // was.
        this.pathSampler.lastX = this.trackX;
        this.pathSampler.lastY = this.trackZ;
        this.pathSampler.lastSegment = this.lastSegment;
        final Rect segment = this.pathSampler.locate(this.position.x, this.position.z);
        this.lastSegment = this.pathSampler.lastSegment;
        this.trackX = this.pathSampler.lastX;
        this.trackZ = this.pathSampler.lastY;
        // Segment endpoints are converted to unscaled units so lateralOffset can be compared with
        // roadHalfWidth.
        final float startX = segment.start.x * GameSettings.invScale;
        final float startZ = segment.start.z * GameSettings.invScale;
        final float endX = segment.end.x * GameSettings.invScale;
        final float endZ = segment.end.z * GameSettings.invScale;
        this.lateralOffset = GameTrigFunc.signedDistance(this.unscaledPosition.x, this.unscaledPosition.z, startX, startZ, endX, endZ);
        // Both directions are flattened to XZ so the slip angle compares headings only.
        this.trackDir.y = 0.0f;
        this.trackDir.normalize();
        this.headingDir.y = 0.0f;
        this.headingDir.normalize();
        if (Math.abs(this.lateralOffset) > GameSettings.roadHalfWidth) {
            // push the car back inside the road edge
            final float overshoot = Math.abs(this.lateralOffset) - GameSettings.roadHalfWidth;
            // A negative offset uses the left normal and a positive one the right normal. For
            // example, an offset of -105 on a half-width of 100 at dt 1/60 moves the car 5 units
            // along the left normal.
            float normalX;
            float normalZ;
            if (this.lateralOffset < 0.0f) {
                normalX = segment.leftNormalX;
                normalZ = segment.leftNormalZ;
            }
            else {
                normalX = segment.rightNormalX;
                normalZ = segment.rightNormalZ;
            }
            // The push-back is the full overshoot when dt is 1 or less, and a fraction 1/dt of it
            // for larger steps.
            final float min = Math.min(1.0f / dt, 1.0f);
            this.unscaledPosition.x = normalX * overshoot * min + this.unscaledPosition.x;
            this.unscaledPosition.z = normalZ * overshoot * min + this.unscaledPosition.z;
            // Off-road the car loses 1% per update, except for a drifting player below half
            // maxSpeed, or once speed is at or below the slot's percentage of maxSpeed.
            if ((this.isAi || !this.isDrifting || !(this.speed < this.maxSpeed / 2.0f)) && !(this.speed <= GameResources.getInstance().getScaled(GameSettings.slotOffRoadSpeed) * 0.01f * this.maxSpeed)) {
                this.speed *= 0.99f;
            }
            // While the player scrapes at a steerAngle of at least 1.0451976, maxSteer grows by
            // 0.0044 per update up to 1.7453293.
            if (!this.isAi && Unit.maxSteer < 1.7453293f && MathHelper.abs(this.steerAngle) >= 1.0451976f) {
                Unit.maxSteer += 0.0044f;
                if (Unit.maxSteer > 1.7453293f) {
                    Unit.maxSteer = 1.7453293f;
                }
            }
            // Five updates of heading re-alignment follow a scrape once steering stops.
            this.turnDelay = 5;
            if (!this.isAi) {
                GameSettings.triggerShake(2);
                // The scrape sound shares sound object 6 and the 40-update throttle, and is
                // skipped at steerAngles above half of maxSteer.
                if (Unit.framesSinceScrapeSound >= 40 && MathHelper.abs(this.steerAngle) <= 0.5 * Unit.maxSteer) {
                    GameResources.getInstance().getSoundObj(6).play();
                    Unit.framesSinceScrapeSound = 0;
                }
                GameScreen.instance.pitchOffset += 0.02f;
                // The side flags stay set until the car is back inside the road.
                if (this.lateralOffset < 0.0f) {
                    this.scrapingLeft = true;
                }
                else {
                    this.scrapingRight = true;
                }
            }
        }
        else {
            this.scrapingLeft = false;
            this.scrapingRight = false;
        }
        // The player's limit recovers towards 1.0471976 by 0.0038333335 per update while
        // steerAngle is at least 0.69813174; from 0.698 that takes about 91 updates.
        if (!this.isAi && Unit.maxSteer < 1.0471976f && MathHelper.abs(this.steerAngle) >= 0.69813174f) {
            Unit.maxSteer += 0.0038333335f;
            if (Unit.maxSteer > 1.0471976f) {
                Unit.maxSteer = 1.0471976f;
            }
        }
        // Slip is the car's last forward heading minus the track heading, wrapped so the turn
        // checks below see the short angle.
        this.slipAngle = MathHelper.atan2(this.headingDir.x, this.headingDir.z) - MathHelper.atan2(this.trackDir.x, this.trackDir.z);
        if (this.slipAngle > MathUtils.PI) {
            do {
                this.slipAngle -= MathUtils.PI2;
            } while (this.slipAngle > MathUtils.PI);
        }
        else if (this.slipAngle < -MathUtils.PI) {
            do {
                this.slipAngle += MathUtils.PI2;
            } while (this.slipAngle < -MathUtils.PI);
        }
        if (this.onGround) {
            // The car turns only while steering and while slip in that direction is below
            // 0.62831855.
            if ((this.steerInput > 0.0f && this.slipAngle < 0.62831855f) || (this.steerInput < 0.0f && this.slipAngle > -0.62831855f)) {
                float turn;
                if (this.isAi) {
                    // The AI turn rate is 2 times the distance to its target as a fraction of the
                    // road half-width, so being half a half-width away gives 1.0. Slip opposite to
                    // the needed correction adds 4 times the slip back.
                    turn = (this.steerInput > 0.0f ? 2.0f : -2.0f) * (MathHelper.abs(this.lateralOffset - this.targetSteer) / GameSettings.roadHalfWidth);
                    if (this.lateralOffset - this.targetSteer > 0.0f && this.slipAngle < 0.0f) {
                        turn -= this.slipAngle * 4.0f;
                    }
                    else if (this.lateralOffset - this.targetSteer < 0.0f && this.slipAngle > 0.0f) {
                        turn -= this.slipAngle * 4.0f;
                    }
                }
                else {
                    // Above 20 km/h the effective steering shrinks in proportion to speed: at 100
                    // km/h (speed 27.78) full lock 0.6021 becomes 0.1204.
                    final float effectiveSteer = this.steerInput / Math.max(this.speed * 3.6f / 20.0f, 1.0f);
                    final float turnRadius = (float) (this.carModel.wheelBase / Math.sin(effectiveSteer));
                    // The yaw rate is speed over the bicycle-model turn radius, plus a term from
                    // the offset to targetSteer, minus the slip. With wheelBase 2.6 and the
                    // numbers above, the radius is about 21.6 and the first term about 1.28.
                    turn = this.speed / turnRadius + (this.lateralOffset - this.targetSteer) / GameSettings.roadHalfWidth * this.speed * 3.6f / 200.0f - this.slipAngle;
                    // Above 250 km/h, when the turn opposes the slip, angleY is also pulled
                    // towards the track heading by a tenth of the error times speed over 250 km/h,
                    // reduced by driftGrip while drifting.
                    if (((turn > 0.0f && this.slipAngle < 0.0f) || (turn < 0.0f && this.slipAngle > 0.0f)) && this.speed * 3.6f > 250.0f) {
                        this.targetHeading = MathHelper.atan2(this.trackDir.x, this.trackDir.z);
                        float diff = this.targetHeading - this.angleY;
                        if (diff > MathUtils.PI) {
                            do {
                                diff -= MathUtils.PI2;
                            } while (diff > MathUtils.PI);
                        }
                        else if (diff < -MathUtils.PI) {
                            do {
                                diff += MathUtils.PI2;
                            } while (diff < -MathUtils.PI);
                        }
                        final float correction = diff * 0.1f * (this.speed * 3.6f / 250.0f);
                        if (this.isDrifting) {
                            this.angleY = correction * this.driftGrip + this.angleY;
                        }
                        else {
                            this.angleY = correction * 1.0f + this.angleY;
                        }
                    }
                }
                // A minimum turn rate of 0.1 in the steering direction keeps small inputs
                // effective.
                if (this.steerInput > 0.0f && turn < 0.1f) {
                    turn = 0.1f;
                }
                else if (this.steerInput < 0.0f && turn > -0.1f) {
                    turn = -0.1f;
                }
                // While drifting, the yaw change is reduced by driftGrip; at grip 0.2, turn 1.28
                // and dt 1/60 it is about 0.0043.
                if (this.isDrifting) {
                    this.angleY = turn * dt * this.driftGrip + this.angleY;
                }
                else {
                    this.angleY = turn * dt * 1.0f + this.angleY;
                }
            }
            else if (this.steerKeyPressed) {
                // The first non-turning update after a key release starts 30 updates of
                // re-alignment.
                this.steerKeyPressed = false;
                this.turnDelay = 30;
            }
            else if (this.turnDelay != 0) {
                // Re-alignment moves angleY 0.01 per update towards the track, so 30 updates
                // correct at most 0.3. Within 0.01 it snaps fully and ends on the next decrement.
                if (MathHelper.abs(this.slipAngle) <= 0.01f) {
                    this.angleY -= this.slipAngle;
                    this.turnDelay = 1;
                }
                else if (this.slipAngle > 0.0f) {
                    this.angleY -= 0.01f;
                }
                else if (this.slipAngle < 0.0f) {
                    this.angleY += 0.01f;
                }
                --this.turnDelay;
            }
        }
        // AI karts skip the trailing: they move on angleY directly, or keep moving along the spin
        // base heading during a spin-out.
        if (this.isAi) {
            if (this.aiState == 3) {
                this.moveHeading = this.spinBaseAngle;
            }
            else {
                this.moveHeading = this.angleY;
            }
        }
        // moveHeading is the heading actually used for movement. It follows angleY by at most dt
        // per update, slightly less at high speed. AI cars move on angleY directly, or on the spin
        // base heading while spinning.
        final float angleDiff = this.angleY - this.moveHeading;
        // For example, at dt 1/60 and speed 50 the heading can change by about 0.01666 this
        // update.
        final float maxChange = Math.min(1.0f * dt / (this.speed / 100000.0f + 1.0f), Math.abs(angleDiff));
        if (angleDiff > 0.0f) {
            this.moveHeading += maxChange;
        }
        else {
            this.moveHeading -= maxChange;
        }
        // The new forwardDir is used for movement on the next update.
        final float cos = (float) Math.cos(this.moveHeading);
        final float sin = (float) Math.sin(this.moveHeading);
        this.forwardDir.x = sin;
        this.forwardDir.z = cos;
        // position is re-synced after the edge push-back changed unscaledPosition.
        this.position.set(this.unscaledPosition.x * GameSettings.scale, this.position.y, this.unscaledPosition.z * GameSettings.scale);
        final Path sampler = this.path.getPath();
        // The returned value is used as the distance along the path for lap tracking.
        final float progress = sampler.signedDistance(this.position.x, this.position.z);
        final float length = sampler.getLength();
        if (progress > 0.3f * length && progress < 0.7 * length) {
            this.passedMiddle = true;
        }
        // A drop of more than half the length after passing the middle marks crossing the start.
        // With length 1000, going from 990 to 5 gives -985 and wraps.
        if (this.passedMiddle && progress - this.lapProgress < -0.5 * length) {
            this.lapWrapped = true;
            this.passedMiddle = false;
        }
        // The lap is counted only once progress passes GameScreen.trackOffset.
        if (this.lapWrapped && progress > GameScreen.trackOffset) {
            ++this.lapCount;
            this.lapWrapped = false;
            // In race modes 1 and 3 the kart finishes on reaching the lap total; in other modes
            // the player finishes when the time runs out.
            if ((GameSettings.getRaceMode() == 3 || GameSettings.getRaceMode() == 1) && this.lapCount == GameSettings.getLapTotal()) {
                this.finished = true;
            }
        }
        if (!this.isAi && GameSettings.getRaceMode() != 3 && GameSettings.getRaceMode() != 1 && GameSettings.getTimeLeft() <= 0L) {
            this.finished = true;
        }
        this.lapProgress = progress;
        // Seeding the sampler's segment with trackIndex makes pointAt search from the car's own
        // segment, and the segment it ends on is kept for the next update.
        sampler.segment = this.trackIndex;
        this.rearPoint.set(sampler.pointAt(this.lapProgress - this.halfLength));
        this.frontPoint.set(sampler.pointAt(this.lapProgress + this.halfLength));
        this.trackIndex = sampler.segment;
        // Ground height is the mean height of the points halfLength ahead and behind, lifted by 5.
        this.groundHeight = (this.frontPoint.y + this.rearPoint.y) * 0.5f + 5.0f;
        this.onGround = (this.position.y <= this.groundHeight + 0.0f);
        // On the ground the car sits at ground height with a small downward speed, about -0.065 at
        // dt 1/60 and speed 50, and up follows the rear-to-front track direction.
        if (this.onGround) {
            this.position.y = 0.0f + this.groundHeight;
            this.verticalSpeed = -9.8f * dt * 20.0f / Math.max(1.0f, this.speed);
            this.frontPoint.difference(this.rearPoint, this.trackDir);
            this.up.set(sampler.toLocal(this.trackDir.normalize()));
        }
        else {
            // Airborne, height changes by verticalSpeed times scale, and gravity removes 0.49 * dt
            // per update until the car lands. From startSpinOut's 10 that is about 0.008 per
            // update at 1/60.
            this.position.y += this.verticalSpeed * GameSettings.scale;
            this.onGround = (this.position.y <= this.groundHeight);
            if (this.onGround) {
                this.position.y = 0.0f + this.groundHeight;
            }
            else {
                this.verticalSpeed -= 0.49f * dt;
            }
            this.frontPoint.difference(this.rearPoint, this.trackDir);
            this.up.set(sampler.toLocal(this.trackDir.normalize()));
        }
        // Recorded for the next update.
        this.lastGroundHeight = this.groundHeight;
        // During a flip the car's up is reset to world Y before the flip tilt is applied.
        if (this.flipAngle > 0.0f) {
            this.up.set(0.0f, 1.0f, 0.0f);
        }
        // right comes from angleY and forward is up cross right, so forward follows the slope
        // under the car.
        this.right.x = MathHelper.sin(this.angleY - 1.5707964f);
        this.right.z = MathHelper.cos(this.angleY - 1.5707964f);
        this.forward.x = -(this.right.y * this.up.z) + this.right.z * this.up.y;
        this.forward.y = -(this.right.z * this.up.x) + this.right.x * this.up.z;
        this.forward.z = -(this.right.x * this.up.y) + this.right.y * this.up.x;
        // The tilt step also runs at flipAngle 0 for unfinished karts, which leaves up unchanged
        // in the car's own frame.
        if (this.flipAngle >= 0.0f && !this.finished) {
            if (this.flipAngle > 0.0f) {
                this.flipAngle -= this.bounceSpeed;
                if (this.bounceSpeed > 0.0f) {
                    this.bounceSpeed -= 0.02f;
                }
                if (this.flipAngle < 0.0f) {
                    this.flipAngle = 0.0f;
                }
            }
            else {
                this.flipAngle = 0.0f;
            }
            // While the bounce lasts, about 20 updates from 0.4, the car is lifted 13 units per
            // update.
            if (this.bounceSpeed > 0.0f) {
                this.position.y += 13.0f;
            }
            final Vector3 local = this.toLocal(this.up);
            // The tilt sets up's local x to -sin(flipAngle) and y to cos(flipAngle), keeping its
            // local z.
            local.x = MathHelper.cos(this.flipAngle + 1.5707964f);
            local.y = MathHelper.sin(this.flipAngle + 1.5707964f);
            this.up = this.toWorld(local);
            // right is rebuilt as forward cross up so the frame stays consistent after tilting up.
            this.right.x = -(this.up.y * this.forward.z) + this.up.z * this.forward.y;
            this.right.y = -(this.up.z * this.forward.x) + this.up.x * this.forward.z;
            this.right.z = -(this.up.x * this.forward.y) + this.up.y * this.forward.x;
        }
        // Saved for the next update's slip angle.
        this.headingDir.set(this.forward);
        // Transforms are built last so they match the final pose of this update.
        this.updatePhysics(dt);
    }

    /**
     * Tests this kart against its neighbor and, on a hit, exchanges speeds, may cut the rear car's
     * moveSpeed, plays feedback and pushes the player back. Both karts' fields may change, so it
     * depends on the neighbor's state from its own last update.
     */
    public void updateCollision(final float dt) {
        // Without a hit the car moves at its full speed.
        this.moveSpeed = this.speed;
        this.colliding = false;
        // Kept so a spin attack can restore the player's speed after the exchange.
        final float previousSpeed = this.speed;
        // bounceDir fades 10% towards zero on each call.
        this.bounceDir.lerp(Vector3.ZERO, 0.1f);
        // Skipped when both karts are AI inside the window, when an AI party is spinning, when the
        // player is in ghost mode, or when AI is disabled for a player.
        if (this.neighbor != null && (!this.isAi || !this.neighbor.isAi || !GameScreen.instance.isWithinWindow(this.lapProgress, 1000, 200)) && (!this.isAi || this.aiState != 3)
                && (!this.neighbor.isAi || this.neighbor.aiState != 3) && (this.isAi || !DebugFlags.ghostMode) && (this.isAi || GameSettings.getDisableAi() != 1)) {
            final float x = this.position.x;
            final float z = this.position.z;
            final float otherX = this.neighbor.position.x;
            final float otherZ = this.neighbor.position.z;
            Unit.halfExtentsA.set(this.halfWidth, this.halfDepth);
            Unit.halfExtentsB.set(this.neighbor.halfWidth, this.neighbor.halfDepth);
            Unit.posA.set(x, z);
            Unit.posB.set(otherX, otherZ);
            // The boxes are centred one forwardDir step ahead of each car, so the test anticipates
            // a little movement.
            Unit.poseA.setPose(Unit.posA, MathUtils.PI - this.angleY);
            Unit.poseB.setPose(Unit.posB, MathUtils.PI - this.neighbor.angleY);
            this.bounds.set(x + this.forwardDir.x, z + this.forwardDir.z, this.halfWidth, this.halfDepth, MathUtils.PI + this.angleY);
            this.neighbor.bounds.set(this.neighbor.forwardDir.x + otherX, this.neighbor.forwardDir.z + otherZ, this.neighbor.halfWidth, this.neighbor.halfDepth, MathUtils.PI + this.neighbor.angleY);
            this.colliding = OrientedBox.overlaps(this.bounds, this.neighbor.bounds);
            // rearPoint now holds the unit direction from this car to the neighbor.
            this.rearPoint.set(this.neighbor.position);
            this.rearPoint.subtract(this.position);
            this.rearPoint.normalize();
            // gap is read from the box after the overlap test, so it depends on OrientedBox.overlaps
            // having filled it.
            final float gap = this.bounds.distance;
            // frontPoint becomes this car's velocity, and approach is its closing speed towards
            // the neighbor.
            this.frontPoint.set(this.forwardDir);
            this.frontPoint.scale(this.speed);
            final float approach = this.frontPoint.dot(this.rearPoint);
            int predicted = 0;
            // closing in faster than the remaining gap counts as a hit in this frame
            if (gap < 10.0f && approach > gap && !(MathHelper.abs(this.lateralOffset - this.neighbor.lateralOffset) * GameSettings.scale > this.halfDepth)) {
                // For example, a gap of 6 with a closing speed of 40 counts as a hit, provided the
                // lateral offsets, scaled, are within halfDepth.
                this.colliding = true;
                predicted = 1;
            }
            if (!this.isAi) {
                this.touching = false;
                this.touched = false;
            }
            // bounceDir points back against this car's forward direction.
            if (this.colliding) {
                this.bounceDir.x = -this.forwardDir.x;
                this.bounceDir.z = -this.forwardDir.z;
                // The ratio is the gap over the approach when the approach is larger, otherwise 1;
                // a gap of 6 at 40 gives 0.15.
                final float absRatio = MathHelper.abs(gap) < MathHelper.abs(approach) ? MathHelper.abs(gap / approach) : 1.0f;
                this.otherVelocity.set(this.neighbor.forwardDir);
                this.otherVelocity.scale(this.neighbor.speed);
                // The direction is flipped when the neighbor closes faster than this car.
                if (this.otherVelocity.dot(this.rearPoint) - approach > 0.0f) {
                    this.rearPoint.negate();
                }
                // The car behind is damped and the car ahead takes the larger speed. When the two
                // are within 1.8 half-depths along the track, the rear car's movement this step is
                // also cut by gap over approach (no cut while the approach is no more than the gap).
                if (this.lapProgress < this.neighbor.lapProgress) {
                    final float max = Math.max(this.speed, this.neighbor.speed);
                    // With damping 0.8 and speeds 40 and 30, the rear car gets 32 and the front
                    // car 40.
                    this.speed = GameSettings.damping * max;
                    this.neighbor.speed = max;
                    if (MathHelper.abs(this.lapProgress - this.neighbor.lapProgress) <= this.halfDepth * 1.8) {
                        this.moveSpeed = absRatio * this.moveSpeed;
                    }
                }
                else {
                    final float max = Math.max(this.speed, this.neighbor.speed);
                    this.neighbor.speed = GameSettings.damping * max;
                    this.speed = max;
                    if (MathHelper.abs(this.lapProgress - this.neighbor.lapProgress) <= this.halfDepth * 1.8) {
                        this.neighbor.moveSpeed = absRatio * this.neighbor.moveSpeed;
                    }
                }
                // Feedback comes only when a player is involved and this car has not finished; the
                // crash sound is throttled to once per 40 counted updates.
                if ((!this.isAi || !this.neighbor.isAi) && !this.finished) {
                    GameSettings.triggerShake(1);
                    if (Unit.framesSinceCrashSound >= 40) {
                        GameResources.getInstance().getSoundObj(6).play();
                        Unit.framesSinceCrashSound = 0;
                    }
                }
                // In spin-attack mode the player spins the neighbor out and keeps its own speed
                // unchanged by the hit.
                if (!this.isAi && DebugFlags.spinAttack) {
                    this.neighbor.startSpinOut(this.speed, this.lateralOffset);
                    this.speed = previousSpeed;
                    this.moveSpeed = previousSpeed;
                }
                if (!this.isAi && predicted == 0) {
                    // The push-back applies only to the player on a real overlap. It moves
                    // unscaledPosition back along the car's forward direction by 0.8 of dt.
                    this.pushVector.set(this.bounceDir.x * dt, 0.0f, this.bounceDir.z * dt);
                    // At dt 1/60 the push is about 0.0133 units.
                    this.pushVector.scale(0.8f).add(this.unscaledPosition);
                    this.unscaledPosition.set(this.pushVector);
                }
            }
            else {
                // Without a hit pushVector just tracks the current position.
                this.pushVector.set(this.unscaledPosition);
            }
        }
    }

    /**
     * Spawns obstacleCount obstacles one car width apart, centred on offset, at the kart's path
     * progress. For a width of 40, 3 obstacles and road half-width 100, offset 0 gives -40, 0 and
     * 40. Offset 70 would overrun the right edge, so the row shifts to -10, 30 and 70. If the
     * first slot would be within one width of the left edge, the row starts at offset and runs
     * right.
     */
    public void spawnObstacles(float offset) {
        final int count = this.obstacleCount;
        if (count > 0) {
            final float width = this.halfWidth * 2.0f;
            // Spacing is the car width in unscaled units, comparable with roadHalfWidth.
            final float spacing = GameSettings.invScale * width;
            final float firstOffset = offset - (count - 1) * 0.5f * spacing;
            if (!(firstOffset < spacing - GameSettings.roadHalfWidth)) {
                if ((count - 1) * spacing + firstOffset > GameSettings.roadHalfWidth - spacing) {
                    offset -= (count - 1) * spacing;
                }
                else {
                    offset = firstOffset;
                }
            }
            for (int i = 0; i < count; ++i) {
                // Each obstacle carries the path and segment, starts at the kart raised by 10 *
                // modelScale, and targets this kart.
                final Entity obstacle = new Entity(this.path.getPath(), this.lapProgress, (i * spacing + offset) * GameSettings.scale, this.trackIndex);
                obstacle.setPosition(this.position);
                obstacle.position.y += 10.0f * this.carModel.modelScale;
                obstacle.setTarget(this);
                TileMap3d.current.addActive(obstacle);
            }
        }
    }
}

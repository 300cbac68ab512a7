package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The race on a track: the scene effect a track (TileMap3d) wakes when its map is read. It holds
 * the karts (the player's first), the track's centre line, the animations the karts' effects and
 * the track objects show, the race sounds and flags, and steps and draws the karts each frame.
 * The one running race is reachable as instance.
 */
public class GameScreen extends TimedAction {
	/** The race running now, or null before the first track is read. */
	public static GameScreen instance;
	/**
	 * The lap progress past which a kart that has wrapped counts a lap (Unit.updateMotion): the
	 * start line's distance along the path.
	 */
	public static float trackOffset;

	/** The track this race runs on. */
	public TileMap3d map;
	/** The track's centre line, shared by the karts and the track objects. */
	public TrackPath trackPath;
	/** All karts in the race; the player's is the first. */
	public Unit[] cars = new Unit[0];
	/** The kart the player drives. */
	public Unit playerCar;

	/** The karts' effect animations (Unit's constructor hands them to its effects). */
	public Stage2 exhaustSpriteA, exhaustSpriteB, exhaustSpriteC;
	public Stage2 sparkSprite, skidSprite, smokeSprite, powerSprite;
	public Stage2 debugSpriteA, debugSpriteB, labelSprite, boostTrailSprite;
	/** Orders the karts by distance covered, for their places. */
	private final DistanceComparator byDistance = new DistanceComparator();
	/** The track objects' animations: projectiles, missiles, markers, traps, pursuers. */
	public Stage2 effectAnimation, missileAnimation, markerAnimation, animationE, pursuerAnimation, effectAtlas;

	/** The track's spark pickups (FlyController) and grapple pickups (GrappleAbility). */
	public ArrayList<Object> sparks = new ArrayList<Object>();
	public ArrayList<Object> smokes = new ArrayList<Object>();

	/** The race sounds: the player's engine (pitch follows speed) and the drift screech. */
	public SoundEffect engineSound;
	public SoundEffect driftSound;
	/** This frame's steering nudges to the engine pitch, summed by the kart and cleared after use. */
	public float pitchOffset;
	public boolean driftSoundPlaying;
	public boolean engineStopped;
	public boolean raceStarted;
	public boolean paused;
	/** Where the camera was from the player's kart when it finished (the finish orbit's start). */
	Vector3 finishOffset;

	/**
	 * Raised by the objects drawn near the player this frame (the drawers set them; nothing reads
	 * them back yet).
	 */
	public boolean animateFlagD, animateFlagJ, animateFlagLM, animateFlagU, animateFlagW;
	public boolean resultsShown;

	/**
	 * Becomes the running race. The animations are empty ones of this race (no id names them in
	 * the data).
	 */
	public GameScreen(TileMap3d map) {
		this.map = map;
		// Each new race replaces the static instance, so only the newest one is reachable.
		instance = this;
		exhaustSpriteA = new Stage2();
		exhaustSpriteB = new Stage2();
		exhaustSpriteC = new Stage2();
		sparkSprite = new Stage2();
		skidSprite = new Stage2();
		smokeSprite = new Stage2();
		powerSprite = new Stage2();
		debugSpriteA = new Stage2();
		debugSpriteB = new Stage2();
		labelSprite = new Stage2();
		boostTrailSprite = new Stage2();
		effectAnimation = new Stage2();
		missileAnimation = new Stage2();
		markerAnimation = new Stage2();
		animationE = new Stage2();
		pursuerAnimation = new Stage2();
		effectAtlas = new Stage2();
	}

	/**
	 * Whether lap progress lies in the culling window around the player: more than ahead in front
	 * of the player's lap progress, or more than behind back of it (along the lap, both ways round
	 * the loop). Objects in it are hidden or drawn without detail. With no player, nothing is.
	 */
	public boolean isWithinWindow(float progress, int ahead, int behind) {
		if (playerCar == null) {
			return false;
		}
		// Signed lap distance from the player; the wrap below keeps it within half a lap either
		// way.
		float d = progress - playerCar.lapProgress;
		if (trackPath != null) {
			float length = trackPath.getPath().getLength();
			// Example: lap 1000, object at 950, player at 50 gives 900, which wraps to -100,
			// meaning 100 behind.
			if (d > 0.5f * length) {
				d -= length;
			} else if (d < -0.5f * length) {
				d += length;
			}
		}
		// The comparison is strict, so an object exactly ahead (or behind) units away is still
		// outside the window.
		return d > ahead || d < -behind;
	}

	/**
	 * Starts the race afresh once the track's map is read (TileMap3d.loadScene): the track's centre
	 * line is the map's first float node (its fixed objects; the first is a guess), the karts take
	 * the starting grid (placeKarts), the track's camera chases the player's kart, the camera
	 * effects (a fresh ActionTimer, which the karts pan as they steer) act on it, the race's sound
	 * and drawing flags are cleared, and the map's track objects get their behaviours
	 * (createEffect). The chase camera looks at the point the camera offset settings
	 * (GameSettings.cameraOffsetX, Y, Z) put in the kart's frame, the point ActionTimer's orbit
	 * looks at.
	 */
	public void reset() {
		// With no fixed objects, trackPath keeps whatever it held before.
		if (map.fixedObjects.length > 0) {
			trackPath = new TrackPath(map.fixedObjects[0]);
		}
		placeKarts();
		GameResources res = GameResources.getInstance();
		map.camera.setParent(playerCar, res.getScaled(GameSettings.cameraOffsetX), res.getScaled(GameSettings.cameraOffsetY),
				res.getScaled(GameSettings.cameraOffsetZ));
		// The reset comes first, so getInstance returns the fresh timer that the camera is handed
		// to.
		ActionTimer.reset();
		ActionTimer.getInstance().setTarget(map.camera);
		// The race sounds are the two that no other code plays (a guess from the numbering: the
		// karts and track objects play 0, 1, 2, 5 and 6): 3 is the engine and 4 the drift.
		engineSound = GameResources.getInstance().getSoundObj(3);
		driftSound = GameResources.getInstance().getSoundObj(4);
		pitchOffset = 0;
		driftSoundPlaying = false;
		engineStopped = false;
		raceStarted = false;
		paused = false;
		animateFlagD = animateFlagJ = animateFlagLM = animateFlagU = animateFlagW = false;
		resultsShown = false;
		// The map's static objects that are track objects (kind 40) get their behaviour: each is
		// filed in its cell (HomingController takes it out of it) and stepped and drawn from the
		// track's active list.
		for (int i = 0; i < map.staticObjects.length; i++) {
			if (map.staticObjects[i] instanceof Actor2) {
				Actor2 object = (Actor2) map.staticObjects[i];
				// The index i counts every static object, including those that are not Actor2, so
				// it is the object's place in the map's whole list.
				map.placeObject(object);
				map.addActive(object);
				object.effect = createEffect(object, i);
			}
		}
	}

	/**
	 * Puts a kart for each kart model of the settings (GameSettings.objectTypes) on the starting
	 * grid: the player's is the chosen model (the variable GameSettings.modelIndex names, the one
	 * the preview shows; out of range, the first) and comes first, the others are driven by the
	 * AI with the karts' own profile (a new AiConfig: no data names one). Guesses, as no grid is in
	 * the sources: two abreast, a third of the road's half width either side of the centre line,
	 * rows 3 * scale apart with the player's in front, and the start line (trackOffset) at the
	 * front row.
	 */
	void placeKarts() {
		CarModel[] models = GameSettings.objectTypes;
		// The variable's value is cast to an int; any fraction is dropped.
		int chosen = (int) GameResources.getInstance().getScaled(GameSettings.modelIndex);
		if (chosen < 0 || chosen >= models.length) {
			chosen = 0;
		}
		float gap = 3 * GameSettings.scale;
		// (n + 1) / 2 is integer division, the number of rows. Example: 5 karts at scale 1 give 3
		// rows, so trackOffset is 9.
		trackOffset = (models.length + 1) / 2 * gap;
		cars = new Unit[models.length];
		for (int i = 0; i < cars.length; i++) {
			// The models are rotated so the chosen one comes first; each model still appears
			// exactly once.
			CarModel model = models[(chosen + i) % models.length];
			model.loadModel();
			cars[i] = new Unit(model);
			cars[i].isAi = i > 0;
			if (cars[i].isAi) {
				cars[i].applyConfig(new AiConfig());
			}
			// An even i gives -1 and an odd i gives +1, so the player's kart sits at -1. With 5
			// karts at scale 1, the rows lie at 9, 9, 6, 6 and 3 along the path.
			cars[i].attachToTrack(trackPath, trackOffset - i / 2 * gap, (i % 2 * 2 - 1) * GameSettings.roadHalfWidth * GameSettings.scale / 3);
		}
		playerCar = cars[0];
	}

	/**
	 * The behaviour a track object's objectId names, built on it; index is the object's place in
	 * the map's list. A guess: no map ships, and nothing names the numbers, so they follow the
	 * behaviours' names in alphabetical order; any other number gives none. The crates
	 * (FlyController) and grapples (GrappleAbility) also go in sparks and smokes, where missiles
	 * look for them (Entity).
	 */
	Effect createEffect(Actor2 object, int index) {
		switch (object.objectId) {
		case 0:
			return new AttackBehavior(object, index);
		case 1:
			return new ChaseController(object);
		case 2:
			FlyController crate = new FlyController(object);
			sparks.add(crate);
			return crate;
		case 3:
			GrappleAbility grapple = new GrappleAbility(object);
			smokes.add(grapple);
			return grapple;
		case 4:
			return new HomingController(object);
		case 5:
			return new HuntingBehavior(object);
		case 6:
			return new MissileLauncher(object);
		case 7:
			return new PursuitBehavior(object);
		case 8:
			return new ShooterActor(object);
		case 9:
			return new SpikeTrap(object);
		case 10:
			return new TargetTracker(object);
		case 11:
			return new TurretController(object);
		default:
			return null;
		}
	}

	/**
	 * Steps the race by delta seconds. The first step starts it: the player's engine sound starts
	 * looping at the volume Unit gives a kart driving straight. Then every kart is stepped and
	 * ranked, the chase camera eases after the player's kart (once the player has finished, it
	 * circles the kart instead at its distance then, one turn in 3 seconds: a guess) and the
	 * camera effects run, then the track's active objects (missiles, mines, the track objects and
	 * their effects) are stepped, dropping those that have finished (TileMap3d.clearActive).
	 */
	public void update(float delta) {
		// Only the first update starts the race. If sound is off then, the engine loop is never
		// started later.
		if (!raceStarted) {
			raceStarted = true;
			if (AudioSettings.soundEnabled) {
				engineSound.loop(0.7f);
			}
		}
		for (int i = 0; i < cars.length; i++) {
			cars[i].update(delta);
		}
		// The karts' places: farthest first (DistanceComparator), each kart told its own (the
		// player's shows as its rank, Unit.update). A kart's neighbour, the one it can bump into
		// (Unit.updateCollision), is the one placed just ahead of it; the leader's the one behind
		// (a guess).
		Unit[] ranking = cars.clone();
		Arrays.sort(ranking, byDistance::compare);
		for (int i = 0; i < ranking.length; i++) {
			ranking[i].setIndex(i);
			// A lone kart gets no neighbour. The leader's neighbour is ranking[1].
			if (ranking.length > 1) {
				ranking[i].setNeighbor(ranking[i == 0 ? 1 : i - 1]);
			}
		}
		ActionTimer timer = ActionTimer.getInstance();
		if (!playerCar.finished) {
			map.camera.updatePose(delta);
		} else {
			// The orbit turns the camera about the kart by its turn so far: each tick it starts
			// where it was from the kart at the finish, carried along with the kart.
			if (timer.lastTarget == null) {
				finishOffset = map.camera.position.minus(playerCar.position);
				timer.startSpin((float) (2 * Math.PI), 90);
			}
			// The position is rebuilt from the kart's current position every tick, so the camera
			// follows the kart while the orbit turns it.
			map.camera.position.set(playerCar.position).add(finishOffset);
		}
		timer.update(delta);
		// Finished objects are dropped only after the karts and the timer have stepped this frame.
		map.clearActive();
	}

	/**
	 * Queues this frame on the track: every kart's parts (Unit.render), then the active objects
	 * that are not hidden; the track draws the queue.
	 */
	public void draw(Canvas2 canvas) {
		for (int i = 0; i < cars.length; i++) {
			cars[i].render(map);
		}
		// This runs after the karts, so their parts are queued before the active objects.
		map.cullInactive();
	}
}

package unnamed;

/**
 * What a track object does during the race (a pickup, trap, boost pad or trigger): it holds the
 * object it drives, vehicle, and is run once per tick (onCameraShot) and drawn with it (draw).
 */
public abstract class Effect {
	/** The track object this effect drives: its flags, place and state. */
	public GameObject vehicle;

	public Effect(GameObject vehicle) {
		this.vehicle = vehicle;
	}

	/** One tick of the effect; tick is the game's tick argument as the object's update gets it. */
	public abstract void onCameraShot(int tick);

	public abstract void draw(Canvas2 canvas);
}

package unnamed;

/**
 * The race's hook in the world: a world object whose state slot names handler 0 (SpriteNode,
 * through ActionDispatcher) steps the running track (TileMap3d.current) on each world tick and
 * draws it each frame. Before a track is loaded there is nothing to step or draw.
 */
public class PrimaryEventHandler {
	/** Steps the track's race (its scene effect, GameScreen) by one world tick of delta ms. */
	public static void dispatch(int delta, short eventType, GameObject target) {
		TileMap3d track = TileMap3d.current;
		if (track != null) {
			// The world ticks in milliseconds; the karts (Unit) step in seconds.
			track.updateEffects(delta * 0.001f);
		}
	}

	/** Draws the track: the race queues its karts and objects, then the track draws them. */
	public static void draw(Canvas2 canvas, short eventType, GameObject target) {
		TileMap3d track = TileMap3d.current;
		if (track != null) {
			track.draw(canvas);
		}
	}
}

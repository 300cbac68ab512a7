package unnamed;

/**
 * The race's hook in the world: a world object whose state slot names handler 0 (SpriteNode,
 * through ActionDispatcher) loads its track on its first world tick, then steps the running track
 * (TileMap3d.current) on each world tick and draws it each frame. Before a track is loaded there
 * is nothing to draw.
 */
public class PrimaryEventHandler {
	/**
	 * Steps the track's race (its scene effect, GameScreen) by one world tick of delta ms; with no
	 * track yet, loads the one the hook names first (loadTrack).
	 */
	public static void dispatch(int delta, short eventType, GameObject target) {
		// Loading makes the new track TileMap3d.current, so the re-read below steps it in this
		// same tick.
		if (TileMap3d.current == null) {
			loadTrack((SpriteNode) target);
		}
		// Still null if the load set no current track; the tick then does nothing.
		TileMap3d track = TileMap3d.current;
		if (track != null) {
			// The world ticks in milliseconds; the karts (Unit) step in seconds.
			track.updateEffects(delta * 0.001f);
		}
	}

	/**
	 * Loads the track, as SceneRenderer.loadModels builds the preview's karts on its first call:
	 * reading its map (TileMap3d.loadScene reads /name.map3d) makes it the current track and wakes
	 * its race. The track's name is the game string (GameResources.strings) whose number the
	 * variable named by the hook's targetId holds. A guess: no variable or action in the sources
	 * names a track, so the hook's own data names the variable, which the menus set.
	 */
	static void loadTrack(SpriteNode hook) {
		GameResources res = GameResources.getInstance();
		// The variable's value, cut to an int, indexes res.strings; a value outside the array
		// throws.
		new TileMap3d(res.strings[(int) res.getScaled(hook.targetId)]).loadScene();
	}

	/** Draws the track: the race queues its karts and objects, then the track draws them. */
	public static void draw(Canvas2 canvas, short eventType, GameObject target) {
		TileMap3d track = TileMap3d.current;
		if (track != null) {
			track.draw(canvas);
		}
	}
}

package unnamed;

/**
 * Runs the world. The world data after the WorldState head names, by id, the agents of
 * GameResources that make up the world, then gives the running scene's gravity; once db.bin has
 * loaded, loadWorldData starts them, and then each tick steps the scene and updates them, and
 * every frame draws them, in the order named.
 */
public class WorldManager {
	private static WorldManager instance;
	public AgentScript[] agents = new AgentScript[0];

	public static WorldManager getInstance() {
		if (instance == null) {
			instance = new WorldManager();
		}
		return instance;
	}

	/**
	 * Reads a short count and that many agent ids, then the gravity (x and y, floats) of the
	 * running scene's physics world, then the scene's script variables (as TypedValueArray.read
	 * reads them; a count of 0 for none). The loaded world is the running scene (Assets.current)
	 * that the scripts' scene variables and the physics nodes use.
	 */
	public void loadWorldData(DataReader reader) {
		short[] ids = reader.readShortArray();
		// x is read into a local first so that x and y keep their stream order.
		float gravityX = reader.readFloat();
		// This replaces the running scene before any agent spawns, so the agents' scripts see this
		// scene.
		Assets.current = new GameScene(new Vector2D(gravityX, reader.readFloat()));
		// The variables are read before the agents spawn, so their scripts find them set.
		Assets.current.variables.read(reader);
		agents = new AgentScript[ids.length];
		for (int i = 0; i < ids.length; i++) {
			// ids index GameResources' agents directly, and an id out of range throws.
			agents[i] = GameResources.getInstance().agents[ids[i]];
			GameResources.getInstance().spawnAgent(ids[i]);
		}
	}

	public void update(int delta) {
		// The scene steps before the agents update, so the agents see this tick's physics.
		Assets.current.update(delta);
		for (int i = 0; i < agents.length; i++) {
			agents[i].update(delta);
		}
	}

	public void render(Canvas2 canvas) {
		// Agents draw in the listed order, the same order update runs them in.
		for (int i = 0; i < agents.length; i++) {
			agents[i].render(canvas);
		}
	}
}

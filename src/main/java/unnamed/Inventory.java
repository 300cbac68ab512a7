package unnamed;

/**
 * The player's race items, used by the script (UseItemAction). A guess, as the sources hold no
 * item store: the race's items are script variables, each holding how many of one item are to be
 * used, which the kart takes and clears on its next step (GameSettings.takePowerCount,
 * takeBoostCount, takeMineCount, takeObstacleCount). So the inventory is those variables, an item
 * id is the index of its variable, and using an item adds one use to it.
 */
public class Inventory {

	public static void useItem(short itemId) {
		GameResources res = GameResources.getInstance();
		// Each use adds one to what is already queued. Example: 0 becomes 1, and a second use
		// before the kart's step makes 2.
		res.setSpeedValue(itemId, res.getScaled(itemId) + 1);
	}
}

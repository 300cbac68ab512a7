package unnamed;

/**
 * The race's debug switches, all off in a normal game; a developer turns one on to try a rule out.
 */
public class DebugFlags {
	/** The player kart is not hit by missiles (Entity); the homing pickups lock on (HomingController). */
	public static boolean enabled = false;
	/** The player kart passes through the other karts. */
	public static boolean ghostMode = false;
	/** A contact spins the other kart out. */
	public static boolean spinAttack = false;
	/** Shows the debug markers of a kart. */
	public static boolean showDebug = false;
	/** A boost taken while boosting raises the boost speed. */
	public static boolean stackBoost = false;
	/** The AI karts brake instead of accelerating. */
	public static boolean aiBraking = false;
	/** Trackside objects are not knocked flying. */
	public static boolean launchDisabled = false;
	/** A knocked object does not slow the player kart. */
	public static boolean keepSpeedOnLaunch = false;
	/** A hooked object does not pull the player kart. */
	public static boolean noGrapplePull = false;
	/** A hooked object does not slow the player kart. */
	public static boolean noSpeedPenalty = false;
}

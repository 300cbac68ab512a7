package unnamed;

/**
 * The driving profile of an AI kart, which Unit.applyConfig copies into the kart. A new profile
 * holds the kart's own starting values.
 */
public class AiConfig {
	/** Frames before the kart sets off. */
	public int startDelay = 0;
	/** Frames before the kart reacts to a kart beside it. */
	public int reactionTime = 0;
	public boolean canAttack = true;
	public int attackCount = 2;
	public int attackInterval = 1000;
	public int attackDuration = 500;
	/** Time between two uses of an item. */
	public int itemCooldown = 3000;
	public int obstacleCount = 4;
	public int difficulty = 2;
	public int skill = 4;
	public int dodgeFrames = 200;
	public float dodgeTurnRate = 0.08f;
	/** The kart's top speed as a share of its maxSpeed. */
	public float speedFactor = 1.0f;
}

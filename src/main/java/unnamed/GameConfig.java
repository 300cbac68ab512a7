/*
 * Holds tunable game settings with defaults, and load overwrites them from a DataReader in one
 * fixed order. The fields keep their initial values until load runs. The twenty extra shorts are
 * read only when the cheatMode flag just read is true; otherwise no more data is consumed and they
 * keep their previous values.
 */
package unnamed;

public class GameConfig {

	public short sixthExtra;
	public short seventhExtra;
	public short eighthExtra;
	public short ninthExtra;
	public short tenthExtra;
	public short eleventhExtra;
	public short twelfthExtra;
	public short thirteenthExtra;
	public short fourteenthExtra;
	public short fifteenthExtra;
	public short sixteenthExtra;
	public short seventeenthExtra;
	public short eighteenthExtra;
	public short nineteenthExtra;
	public short twentiethExtra;
	/**
	 * headerValue is read with the main settings. The other five shorts on this line are the first
	 * of the extras, which are read only in cheat mode.
	 */
	public short headerValue, firstExtra, secondExtra, thirdExtra, fourthExtra, fifthExtra;

	public float brightness = 5.4f;
	public float contrast = 56.3f;
	public float fogDensity = 1.2f;

	public int maxParticles = 300;
	public int maxEnemies = 600;
	public int spawnDelay = 400;
	public int spawnRate = 400;
	public boolean soundEnabled = true;
	public int levelCount = 1;
	public int lifeTime = 5;
	public int maxScore = 1000;
	public int maxHealth = 500;
	public int maxAmmo = 600;
	public int startingLives = 10;
	public int bonusPoints = 0;
	public int comboLimit = 5;
	public int shieldTime = 1000;
	public int startLevel = 0;
	public int timeLimit = 5000;
	public boolean cheatMode = false;

	public void load(DataReader reader) {
		// This order is the stored layout. headerValue sits between contrast and fogDensity, so
		// moving any line shifts every field read after it.
		brightness = reader.readFloat();
		contrast = reader.readFloat();
		headerValue = reader.readShort();
		fogDensity = reader.readFloat();
		maxParticles = reader.readInt();
		maxEnemies = reader.readInt();
		spawnDelay = reader.readInt();
		spawnRate = reader.readInt();
		soundEnabled = reader.readBoolean();
		levelCount = reader.readInt();
		lifeTime = reader.readInt();
		maxScore = reader.readInt();
		maxHealth = reader.readInt();
		maxAmmo = reader.readInt();
		startingLives = reader.readInt();
		bonusPoints = reader.readInt();
		comboLimit = reader.readInt();
		shieldTime = reader.readInt();
		startLevel = reader.readInt();
		timeLimit = reader.readInt();
		cheatMode = reader.readBoolean();

		// When cheatMode is false, the reader stops right after the flag. firstExtra to
		// twentiethExtra then stay as they were, which is zero unless set earlier.
		if (cheatMode) {
			firstExtra = reader.readShort();
			secondExtra = reader.readShort();
			thirdExtra = reader.readShort();
			fourthExtra = reader.readShort();
			fifthExtra = reader.readShort();
			sixthExtra = reader.readShort();
			seventhExtra = reader.readShort();
			eighthExtra = reader.readShort();
			ninthExtra = reader.readShort();
			tenthExtra = reader.readShort();
			eleventhExtra = reader.readShort();
			twelfthExtra = reader.readShort();
			thirteenthExtra = reader.readShort();
			fourteenthExtra = reader.readShort();
			fifteenthExtra = reader.readShort();
			sixteenthExtra = reader.readShort();
			seventeenthExtra = reader.readShort();
			eighteenthExtra = reader.readShort();
			nineteenthExtra = reader.readShort();
			twentiethExtra = reader.readShort();
		}
	}
}

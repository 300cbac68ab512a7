/*
 * Holds global tuning values and slot indices that address GameResources' shared boolean array
 * (boolA) and its numeric store (getScaled and setSpeedValue). loadSettings fills everything from
 * one DataReader stream, including the CarModel and ItemType tables, and must run before the
 * accessors, because every slot field stays 0 until then. Boolean accessors index boolA, numeric
 * ones read or write through the scaled store, the take methods read a count and reset it, and the
 * increment methods add one. Four texture getters build an Actor2 from a sprite slot on their
 * first call and then return the cached one.
 */
package unnamed;

public class GameSettings {
	/**
	 * loadSettings does not reset these caches, so reloading settings keeps the textures built
	 * from the earlier sprite slots.
	 */
	public static Actor2 shadowTexture;
	public static Actor2 glowTexture;
	public static Actor2 cursorTexture;
	public static Actor2 iconTexture;
	/**
	 * Both are null until loadSettings allocates them with the counts read from the stream.
	 */
	public static CarModel[] objectTypes;
	public static ItemType[] itemTypes;
	public static boolean enabled = false;
	public static float steerAssist = 0;
	public static float damping = 0.8f;
	public static float scale = 20.0f;
	/**
	 * Computed once at class load from the default scale of 20, giving 0.05; loadSettings
	 * recomputes it after reading a new scale.
	 */
	public static float invScale = 1.0f / scale;
	public static float roadHalfWidth = 330.0f;
	public static float minLimit = 0;
	public static float radius = 50;
	public static float maxLimit = 100;
	public static int quality = 75;
	public static int boostLevel = 1;
	public static int timeLimit = 500000;
	/**
	 * Each slot field is an index into GameResources' boolean array or numeric store, and
	 * loadSettings sets it from the stream.
	 */
	public static short slotM = 0;
	public static short slotN = 0;
	public static short slotO = 0;
	public static short slotP = 0;
	public static short slotQ = 0;
	public static short slotR = 0;
	public static short slotU = 0;
	public static short slotBoostDuration = 0;
	public static short slotPowerDuration = 0;
	public static short slotPowerCount = 0;
	public static short slotBoostCount = 0;
	public static short slotMineCount = 0;
	public static short slotObstacleCount = 0;
	public static short slotB = 0;
	public static short slotC = 0;
	public static short slotLap = 0;
	public static short slotRaceMode = 0;
	public static short slotRank = 0;
	public static short slotSpeedKmh = 0;
	public static short slotHomingCount = 0;
	public static short slotAbortedPulls = 0;
	public static short slotCaughtCount = 0;
	public static short slotTrapHits = 0;
	public static short slotL = 0;
	public static short slotTimeLeft = 0;
	public static short slotKeyControl = 0;
	public static short slotO2 = 0;
	public static short slotP2 = 0;
	public static short slotFinished = 0;
	public static short slotFullEffects = 0;
	public static short slotBoostSpeed = 0;
	public static short slotBoostTime = 0;
	public static short slotShadowSprite = 0;
	public static short slotGlowSprite = 0;
	public static short slotCursorSprite = 0;
	public static short slotIconSprite = 0;
	public static short slotBoostPercent = 0;
	public static short slotOffRoadSpeed = 0;
	/**
	 * These default to 0, 0, 0.5 and 0.5 until loadSettings reads four floats after the item
	 * table.
	 */
	public static float ratioAa = 0;
	public static float ratioAb = 0;
	public static float ratioAc = 0.5f;
	public static float ratioAd = 0.5f;
	public static short slotHitEffectSprite = 0;
	public static short slotPickupEffectSprite = 0;
	public static short slotDriftActive = 0;
	public static short frontSpriteId = 0;
	public static short backSpriteId = 0;
	public static short missileModelId = 0;
	public static short explosionModelId = 0;
	public static short modelIndex = 0;
	public static short slotShake = 0;
	public static short slotPickupTaken = 0;
	public static short slotShielded = 0;
	public static short slotHit = 0;
	public static short slotLeftPressed = 0;
	public static short slotRightPressed = 0;
	public static short slotSimpleSteering = 0;
	public static short eyeX = 0;
	public static short eyeY = 0;
	public static short eyeZ = 0;
	public static short modelX = 0;
	public static short modelY = 0;
	public static short modelZ = 0;
	public static short startRotation = 0;
	public static short rotationStep = 0;
	public static short cameraOffsetX = 0;
	public static short cameraOffsetY = 0;
	public static short cameraOffsetZ = 0;
	public static short boostSlot = 0;
	public static short chaseSlot = 0;
	public static short firstEffectFlag = 0;
	public static short firstEffectValue = 0;
	public static short slotMissileFired = 0;
	public static short secondEffectValue = 0;
	public static short hitSpriteIndex = 0;
	public static short pursuerSpriteId = 0;
	public static short launchEffectSpriteId = 0;
	public static short launchSpeedPercentId = 0;
	public static short speedPenaltySlot = 0;
	public static short targetSlot = 0;
	public static short triggeredSlot = 0;
	public static short slotAR = 0;
	public static short slotAiTurnRate = 0;
	public static short slotAutoDrift = 0;
	public static short secondEffectFlag = 0;
	public static short slotLaunchCount = 0;
	public static short slotDisableAi = 0;
	public static short slotHidePlayer = 0;
	public static short slotAutoPilot = 0;
	public static short slotHazardsOff = 0;
	public static short slotLapTotal = 0;
	public static short wheelSpriteId = 0;
	public static short slotBc = 0;
	public static short slotBd = 0;
	public static short slotBe = 0;
	public static short slotPickupPowerTime = 0;
	public static short slotBg = 0;
	public static short slotBh = 0;
	public static short slotBi = 0;
	/**
	 * Holds the last nonzero value returned by takeMineCount and is not cleared when read, unlike
	 * the slot itself.
	 */
	public static int lastHitCount = 0;
	public static short slotBk = 0;
	public static short slotBl = 0;
	public static short slotBm = 0;
	public static short slotBn = 0;
	public static short slotBo = 0;
	public static short slotBp = 0;
	public static short slotBq = 0;
	public static short slotBr = 0;
	public static short slotBs = 0;
	public static short slotBt = 0;
	public static short slotBu = 0;
	public static short slotBv = 0;
	public static short slotBw = 0;
	public static short slotBx = 0;
	public static short slotBy = 0;
	public static short slotBz = 0;
	public static short slotTargetAlerts = 0;
	public static short slotBB = 0;
	public static short slotBC = 0;
	public static short slotBD = 0;
	public static short slotBE = 0;
	public static short slotBF = 0;
	public static short slotBG = 0;
	public static short slotBH = 0;
	public static short slotBI = 0;
	public static short slotBJ = 0;

	/**
	 * Converts the boolean flag to a short of 1 or 0; getHazardsOff, getDisableAi and
	 * getHidePlayer do the same with their own slots.
	 */
	public static short getAutoPilot() {
		return (short) (GameResources.getInstance().boolA[GameSettings.slotAutoPilot] ? 1 : 0);
	}

	public static short getHazardsOff() {
		return (short) (GameResources.getInstance().boolA[GameSettings.slotHazardsOff] ? 1 : 0);
	}

	public static short getLapTotal() {
		// The cast drops any fraction, so a stored 3.7 returns 3.
		return (short) GameResources.getInstance().getScaled(GameSettings.slotLapTotal);
	}

	public static float getPickupPowerTime() {
		return GameResources.getInstance().getScaled(GameSettings.slotPickupPowerTime);
	}

	/**
	 * Works as a one-shot flag: if the flag is set, it clears it and returns true, so a second
	 * call returns false until something sets it again.
	 */
	public static boolean consumeFlagBG() {
		boolean result = false;
		if (GameResources.getInstance().boolA[GameSettings.slotBg]) {
			GameResources.getInstance().boolA[GameSettings.slotBg] = false;
			result = true;
		}
		return result;
	}

	public static short readCountBH() {
		return (short) GameResources.getInstance().getScaled(GameSettings.slotBh);
	}

	public static Actor2 createMipmapTextureBM() {
		// Unlike the cached texture getters, this builds a new Actor2 from slotBm's sprite on
		// every call.
		Renderer2D entry = GameResources.getInstance().getSprite(GameSettings.slotBm);
		entry.vertexFormat = VertexFormat.getPositionTextureTFormat(entry.getTexture());
		Actor2 result = new Actor2(entry);
		result.setFlag(2048, true);
		return result;
	}

	public static void onTargetAlert() {
		// Reads, increments and writes back through the numeric store. The int cast truncates
		// first, so 2 becomes 3 and a stored 2.5 also becomes 3.
		int current = (int) GameResources.getInstance().getScaled(GameSettings.slotTargetAlerts);
		GameResources.getInstance().setSpeedValue(GameSettings.slotTargetAlerts, current + 1);
	}

	/**
	 * This is created lazily from slotShadowSprite on the first call and cached afterwards.
	 * Calling it before loadSettings uses the default slot 0.
	 */
	public static Actor2 getShadowTexture() {
		if (shadowTexture == null) {
			Renderer2D entry = GameResources.getInstance().getSprite(GameSettings.slotShadowSprite);
			entry.vertexFormat = VertexFormat.getPositionTextureTFormat(entry.getTexture());
			shadowTexture = new Actor2(entry);
			shadowTexture.setFlag(2048, true);
		}
		return shadowTexture;
	}

	public static void setSpeedKmh(float zoom) {
		// Writes the float unchanged into the slot. setRank and setLap use the same setter with
		// whole numbers.
		GameResources.getInstance().setSpeedValue(GameSettings.slotSpeedKmh, zoom);
	}

	public static void setRank(int value) {
		GameResources.getInstance().setSpeedValue(GameSettings.slotRank, value);
	}

	/**
	 * Fields are read in a fixed stream order that does not follow declaration order
	 * (slotHomingCount comes before slotLap, slotBn and slotBo before slotBm). Moving any read
	 * shifts every field after it.
	 */
	public static void loadSettings(DataReader r) {
		GameSettings.scale = r.readFloat();
		// The stream must hold a nonzero scale, because 0 would make invScale infinite and
		// roadHalfWidth non-finite.
		GameSettings.invScale = 1.0f / GameSettings.scale;
		// The stored road width is halved and divided by scale; for example, 660 read with scale 20 gives
		// 16.5.
		GameSettings.roadHalfWidth = r.readFloat() * 0.5f / GameSettings.scale;
		GameSettings.minLimit = r.readFloat();
		GameSettings.radius = r.readFloat();
		GameSettings.maxLimit = r.readFloat();
		GameSettings.quality = r.readInt();
		GameSettings.boostLevel = r.readInt();
		GameSettings.timeLimit = r.readInt();
		GameSettings.slotM = r.readShort();
		GameSettings.slotN = r.readShort();
		GameSettings.slotO = r.readShort();
		GameSettings.slotP = r.readShort();
		GameSettings.slotQ = r.readShort();
		GameSettings.slotR = r.readShort();
		GameSettings.slotU = r.readShort();
		GameSettings.slotBoostDuration = r.readShort();
		GameSettings.slotPowerDuration = r.readShort();
		GameSettings.slotPowerCount = r.readShort();
		GameSettings.slotBoostCount = r.readShort();
		GameSettings.slotMineCount = r.readShort();
		GameSettings.slotObstacleCount = r.readShort();
		GameSettings.slotB = r.readShort();
		GameSettings.slotC = r.readShort();
		GameSettings.slotHomingCount = r.readShort();
		GameSettings.slotLap = r.readShort();
		GameSettings.slotRaceMode = r.readShort();
		GameSettings.slotRank = r.readShort();
		GameSettings.slotSpeedKmh = r.readShort();
		GameSettings.slotKeyControl = r.readShort();
		GameSettings.slotO2 = r.readShort();
		GameSettings.slotP2 = r.readShort();
		GameSettings.slotFinished = r.readShort();
		GameSettings.slotFullEffects = r.readShort();

		// The count is a signed short. A count of 0 leaves an empty table, and a negative one
		// makes the array allocation throw NegativeArraySizeException.
		short count = r.readShort();
		objectTypes = new CarModel[count];
		for (short i = 0; i < count; ++i) {
			objectTypes[i] = new CarModel();
			// Each record is read from the same reader, so readFrom must consume exactly its
			// record or every field read after it shifts; the item loop below has the same rule.
			objectTypes[i].readFrom(r);
		}

		// The same count variable is reused for the item table, read right after the last CarModel
		// record.
		count = r.readShort();
		itemTypes = new ItemType[count];
		for (short i = 0; i < count; ++i) {
			itemTypes[i] = new ItemType();
			itemTypes[i].readFrom(r);
		}

		// Reading resumes after both tables. The sprite slots read in this part feed the cached
		// texture getters.
		GameSettings.slotBoostSpeed = r.readShort();
		GameSettings.slotShadowSprite = r.readShort();
		GameSettings.slotBoostTime = r.readShort();
		GameSettings.ratioAa = r.readFloat();
		GameSettings.ratioAb = r.readFloat();
		GameSettings.ratioAc = r.readFloat();
		GameSettings.ratioAd = r.readFloat();
		GameSettings.slotBoostPercent = r.readShort();
		GameSettings.slotOffRoadSpeed = r.readShort();
		GameSettings.slotHitEffectSprite = r.readShort();
		GameSettings.slotPickupEffectSprite = r.readShort();
		GameSettings.slotDriftActive = r.readShort();
		GameSettings.frontSpriteId = r.readShort();
		GameSettings.backSpriteId = r.readShort();
		GameSettings.missileModelId = r.readShort();
		GameSettings.explosionModelId = r.readShort();
		GameSettings.modelIndex = r.readShort();
		GameSettings.slotShake = r.readShort();
		GameSettings.slotPickupTaken = r.readShort();
		GameSettings.slotShielded = r.readShort();
		GameSettings.slotHit = r.readShort();
		GameSettings.slotLeftPressed = r.readShort();
		GameSettings.slotRightPressed = r.readShort();
		// steerAssist and damping are the only floats in this run of shorts; reading them with
		// readShort would misalign everything after them.
		GameSettings.steerAssist = r.readFloat();
		GameSettings.damping = r.readFloat();
		GameSettings.slotSimpleSteering = r.readShort();
		GameSettings.slotGlowSprite = r.readShort();
		GameSettings.slotCursorSprite = r.readShort();
		GameSettings.slotIconSprite = r.readShort();
		GameSettings.eyeX = r.readShort();
		GameSettings.eyeY = r.readShort();
		GameSettings.eyeZ = r.readShort();
		GameSettings.modelX = r.readShort();
		GameSettings.modelY = r.readShort();
		GameSettings.modelZ = r.readShort();
		GameSettings.startRotation = r.readShort();
		GameSettings.rotationStep = r.readShort();
		GameSettings.cameraOffsetX = r.readShort();
		GameSettings.cameraOffsetY = r.readShort();
		GameSettings.cameraOffsetZ = r.readShort();
		GameSettings.boostSlot = r.readShort();
		GameSettings.chaseSlot = r.readShort();
		GameSettings.firstEffectFlag = r.readShort();
		GameSettings.firstEffectValue = r.readShort();
		GameSettings.slotMissileFired = r.readShort();
		GameSettings.secondEffectValue = r.readShort();
		GameSettings.hitSpriteIndex = r.readShort();
		GameSettings.pursuerSpriteId = r.readShort();
		GameSettings.launchEffectSpriteId = r.readShort();
		GameSettings.launchSpeedPercentId = r.readShort();
		GameSettings.speedPenaltySlot = r.readShort();
		GameSettings.targetSlot = r.readShort();
		GameSettings.triggeredSlot = r.readShort();
		GameSettings.slotAR = r.readShort();
		GameSettings.slotAiTurnRate = r.readShort();
		GameSettings.slotCaughtCount = r.readShort();
		GameSettings.slotAbortedPulls = r.readShort();
		GameSettings.slotTrapHits = r.readShort();
		GameSettings.slotLaunchCount = r.readShort();
		GameSettings.slotAutoDrift = r.readShort();
		GameSettings.secondEffectFlag = r.readShort();
		GameSettings.slotL = r.readShort();
		GameSettings.slotTimeLeft = r.readShort();
		GameSettings.slotDisableAi = r.readShort();
		GameSettings.slotHidePlayer = r.readShort();
		GameSettings.slotAutoPilot = r.readShort();
		GameSettings.slotHazardsOff = r.readShort();
		GameSettings.slotLapTotal = r.readShort();
		GameSettings.wheelSpriteId = r.readShort();
		GameSettings.slotBc = r.readShort();
		GameSettings.slotBd = r.readShort();
		GameSettings.slotBe = r.readShort();
		GameSettings.slotPickupPowerTime = r.readShort();
		GameSettings.slotBg = r.readShort();
		GameSettings.slotBh = r.readShort();
		GameSettings.slotBi = r.readShort();
		GameSettings.slotBk = r.readShort();
		GameSettings.slotBl = r.readShort();
		GameSettings.slotBn = r.readShort();
		GameSettings.slotBo = r.readShort();
		GameSettings.slotBm = r.readShort();
		GameSettings.slotBp = r.readShort();
		GameSettings.slotBq = r.readShort();
		GameSettings.slotBr = r.readShort();
		GameSettings.slotBs = r.readShort();
		GameSettings.slotBt = r.readShort();
		GameSettings.slotBu = r.readShort();
		GameSettings.slotBv = r.readShort();
		GameSettings.slotBw = r.readShort();
		GameSettings.slotBx = r.readShort();
		GameSettings.slotBy = r.readShort();
		GameSettings.slotBz = r.readShort();
		GameSettings.slotTargetAlerts = r.readShort();
		GameSettings.slotBB = r.readShort();
		GameSettings.slotBC = r.readShort();
		GameSettings.slotBD = r.readShort();
		GameSettings.slotBE = r.readShort();
		GameSettings.slotBF = r.readShort();
		GameSettings.slotBG = r.readShort();
		GameSettings.slotBH = r.readShort();
		GameSettings.slotBI = r.readShort();
		GameSettings.slotBJ = r.readShort();
	}

	public static void setLap(short value) {
		GameResources.getInstance().setSpeedValue(GameSettings.slotLap, value);
	}

	public static void setFinished(boolean value) {
		// Writes straight into boolA with no conversion, unlike the numeric setters.
		GameResources.getInstance().boolA[GameSettings.slotFinished] = value;
	}

	public static Actor2 getGlowTexture() {
		// Uses the same build-once pattern as getShadowTexture, with slotGlowSprite; the slot
		// value in effect at the first call decides the texture.
		if (glowTexture == null) {
			Renderer2D entry = GameResources.getInstance().getSprite(GameSettings.slotGlowSprite);
			entry.vertexFormat = VertexFormat.getPositionTextureTFormat(entry.getTexture());
			glowTexture = new Actor2(entry);
			glowTexture.setFlag(2048, true);
		}
		return glowTexture;
	}

	public static void triggerShake(int value) {
		GameResources.getInstance().setSpeedValue(GameSettings.slotShake, value);
	}

	public static void setPickupTaken(boolean value) {
		GameResources.getInstance().boolA[GameSettings.slotPickupTaken] = value;
	}

	public static Actor2 getCursorTexture() {
		// Built once from slotCursorSprite, with the same caching rule.
		if (cursorTexture == null) {
			Renderer2D entry = GameResources.getInstance().getSprite(GameSettings.slotCursorSprite);
			entry.vertexFormat = VertexFormat.getPositionTextureTFormat(entry.getTexture());
			cursorTexture = new Actor2(entry);
			cursorTexture.setFlag(2048, true);
		}
		return cursorTexture;
	}

	/** Raised when a hunting pickup catches its kart; scripts read the flag. */
	public static void setTriggered(boolean value) {
		GameResources.getInstance().boolA[GameSettings.triggeredSlot] = value;
	}

	public static void setShielded(boolean value) {
		GameResources.getInstance().boolA[GameSettings.slotShielded] = value;
	}

	public static Actor2 getIconTexture() {
		// Built once from slotIconSprite, with the same caching rule.
		if (iconTexture == null) {
			Renderer2D entry = GameResources.getInstance().getSprite(GameSettings.slotIconSprite);
			entry.vertexFormat = VertexFormat.getPositionTextureTFormat(entry.getTexture());
			iconTexture = new Actor2(entry);
			iconTexture.setFlag(2048, true);
		}
		return iconTexture;
	}

	public static void setHitFlag(boolean value) {
		GameResources.getInstance().boolA[GameSettings.slotHit] = value;
	}

	public static boolean isKeyControl() {
		// Reads boolA directly; before loadSettings the slot is 0, so this reads entry 0.
		return GameResources.getInstance().boolA[GameSettings.slotKeyControl];
	}

	public static float getPowerDuration() {
		return GameResources.getInstance().getScaled(GameSettings.slotPowerDuration);
	}

	public static float getBoostDuration() {
		return GameResources.getInstance().getScaled(GameSettings.slotBoostDuration);
	}

	public static short getRaceMode() {
		return (short) GameResources.getInstance().getScaled(GameSettings.slotRaceMode);
	}

	public static short readCountBS() {
		return (short) GameResources.getInstance().getScaled(GameSettings.slotBs);
	}

	public static boolean isReducedEffects() {
		// Inverted: returns true when the full-effects flag is off.
		return !GameResources.getInstance().boolA[GameSettings.slotFullEffects];
	}

	public static int takePowerCount() {
		// Reads and clears the count: it returns the value truncated to int and zeroes the slot
		// only when that value was nonzero. For example, 2 is returned once and the next call
		// returns 0.
		int result = (int) GameResources.getInstance().getScaled(GameSettings.slotPowerCount);
		if (result != 0) {
			GameResources.getInstance().setSpeedValue(GameSettings.slotPowerCount, 0.0f);
		}
		return result;
	}

	public static int takeBoostCount() {
		// Reads and clears the count in the same way as takePowerCount, using slotBoostCount.
		int result = (int) GameResources.getInstance().getScaled(GameSettings.slotBoostCount);
		if (result != 0) {
			GameResources.getInstance().setSpeedValue(GameSettings.slotBoostCount, 0.0f);
		}
		return result;
	}

	/**
	 * Like takePowerCount, but a nonzero value is also kept in lastHitCount, which is left
	 * untouched when the value is 0.
	 */
	public static int takeMineCount() {
		int result = (int) GameResources.getInstance().getScaled(GameSettings.slotMineCount);
		if (result != 0) {
			GameSettings.lastHitCount = result;
		}
		// The slot is cleared only after lastHitCount is updated. Both branches test the same
		// value, so reading 0 changes nothing.
		if (result != 0) {
			GameResources.getInstance().setSpeedValue(GameSettings.slotMineCount, 0.0f);
		}
		return result;
	}

	public static int takeObstacleCount() {
		// Reads and clears the count in the same way as takePowerCount, using slotObstacleCount.
		int result = (int) GameResources.getInstance().getScaled(GameSettings.slotObstacleCount);
		if (result != 0) {
			GameResources.getInstance().setSpeedValue(GameSettings.slotObstacleCount, 0.0f);
		}
		return result;
	}

	public static void incrementHomingCount() {
		// Adds one, as onTargetAlert does; truncation to int drops any fraction before the
		// increment.
		int current = (int) GameResources.getInstance().getScaled(GameSettings.slotHomingCount);
		GameResources.getInstance().setSpeedValue(GameSettings.slotHomingCount, current + 1);
	}

	public static boolean isLeftPressed() {
		return GameResources.getInstance().boolA[GameSettings.slotLeftPressed];
	}

	public static boolean isRightPressed() {
		return GameResources.getInstance().boolA[GameSettings.slotRightPressed];
	}

	public static boolean isSimpleSteering() {
		return GameResources.getInstance().boolA[GameSettings.slotSimpleSteering];
	}

	public static void incrementTrapHits() {
		// Uses the same read, truncate and add-one pattern for slotTrapHits; the caught, aborted
		// and launch counters below follow it too.
		int current = (int) GameResources.getInstance().getScaled(GameSettings.slotTrapHits);
		GameResources.getInstance().setSpeedValue(GameSettings.slotTrapHits, current + 1);
	}

	public static void incrementCaughtCount() {
		int current = (int) GameResources.getInstance().getScaled(GameSettings.slotCaughtCount);
		GameResources.getInstance().setSpeedValue(GameSettings.slotCaughtCount, current + 1);
	}

	public static void incrementAbortedPulls() {
		int current = (int) GameResources.getInstance().getScaled(GameSettings.slotAbortedPulls);
		GameResources.getInstance().setSpeedValue(GameSettings.slotAbortedPulls, current + 1);
	}

	public static void incrementLaunchCount() {
		int current = (int) GameResources.getInstance().getScaled(GameSettings.slotLaunchCount);
		GameResources.getInstance().setSpeedValue(GameSettings.slotLaunchCount, current + 1);
	}

	public static byte readByteL() {
		// Narrowed to byte, so values outside -128 to 127 wrap; for example, 200 becomes -56.
		return (byte) GameResources.getInstance().getScaled(GameSettings.slotL);
	}

	public static long getTimeLeft() {
		// Truncated toward zero when converted to long.
		return (long) GameResources.getInstance().getScaled(GameSettings.slotTimeLeft);
	}

	public static short getDisableAi() {
		return (short) (GameResources.getInstance().boolA[GameSettings.slotDisableAi] ? 1 : 0);
	}

	public static short getHidePlayer() {
		return (short) (GameResources.getInstance().boolA[GameSettings.slotHidePlayer] ? 1 : 0);
	}
}

package unnamed;

/**
 * Global tuning values and slot indices, filled by loadSettings from one data stream. The slot
 * shorts are indices into GameResources flag and value stores, and every accessor below reads
 * through them. The placeholder names of the first commit that a caller reads under its own name
 * carry that name now (e.g. the halved, scaled road width is roadHalfWidth); which stream position
 * each such slot takes was chosen by shape, as the data gives no names.
 */
public class GameSettings {
	public static Actor2 shadowTexture;
	public static Actor2 glowTexture;
	public static Actor2 cursorTexture;
	public static Actor2 iconTexture;
	public static CarModel[] objectTypes;
	public static ItemType[] itemTypes;
	public static boolean enabled = false;
	public static float steerAssist = 0;
	public static float damping = 0.8f;
	public static float scale = 20.0f;
	public static float invScale = 1.0f / scale;
	public static float roadHalfWidth = 330.0f;
	public static float minLimit = 0;
	public static float radius = 50;
	public static float maxLimit = 100;
	public static int quality = 75;
	public static int boostLevel = 1;
	public static int timeLimit = 500000;
	public static short slotM = 0;
	public static short slotN = 0;
	public static short slotO = 0;
	public static short slotP = 0;
	public static short slotQ = 0;
	public static short slotR = 0;
	public static short slotU = 0;
	public static short slotV = 0;
	public static short slotW = 0;
	public static short slotX = 0;
	public static short slotY = 0;
	public static short slotZ = 0;
	public static short slotA = 0;
	public static short slotB = 0;
	public static short slotC = 0;
	public static short slotD = 0;
	public static short slotE = 0;
	public static short slotF = 0;
	public static short slotG = 0;
	public static short slotH = 0;
	public static short slotI = 0;
	public static short slotJ = 0;
	public static short slotK = 0;
	public static short slotL = 0;
	public static short slotM2 = 0;
	public static short slotN2 = 0;
	public static short slotO2 = 0;
	public static short slotP2 = 0;
	public static short slotQ2 = 0;
	public static short slotR2 = 0;
	public static short slotBoostSpeed = 0;
	public static short slotBoostTime = 0;
	public static short slotU2 = 0;
	public static short slotV2 = 0;
	public static short slotW2 = 0;
	public static short slotX2 = 0;
	public static short slotBoostPercent = 0;
	public static short slotOffRoadSpeed = 0;
	public static float ratioAa = 0;
	public static float ratioAb = 0;
	public static float ratioAc = 0.5f;
	public static float ratioAd = 0.5f;
	public static short slotAe = 0;
	public static short slotAf = 0;
	public static short slotDriftActive = 0;
	public static short frontSpriteId = 0;
	public static short backSpriteId = 0;
	public static short missileModelId = 0;
	public static short explosionModelId = 0;
	public static short modelIndex = 0;
	public static short slotAm = 0;
	public static short slotAn = 0;
	public static short slotAo = 0;
	public static short slotAp = 0;
	public static short slotAq = 0;
	public static short slotAr = 0;
	public static short slotAs = 0;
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
	public static short slotAI = 0;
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
	public static short slotAV = 0;
	public static short slotAW = 0;
	public static short slotAX = 0;
	public static short slotAY = 0;
	public static short slotAZ = 0;
	public static short slotBa = 0;
	public static short wheelSpriteId = 0;
	public static short slotBc = 0;
	public static short slotBd = 0;
	public static short slotBe = 0;
	public static short slotBf = 0;
	public static short slotBg = 0;
	public static short slotBh = 0;
	public static short slotBi = 0;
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
	public static short slotBA = 0;
	public static short slotBB = 0;
	public static short slotBC = 0;
	public static short slotBD = 0;
	public static short slotBE = 0;
	public static short slotBF = 0;
	public static short slotBG = 0;
	public static short slotBH = 0;
	public static short slotBI = 0;
	public static short slotBJ = 0;

	public static short getAutoPilot() {
		return (short) (GameResources.getInstance().boolA[GameSettings.slotAY] ? 1 : 0);
	}

	public static short readFlagAZ() {
		return (short) (GameResources.getInstance().boolA[GameSettings.slotAZ] ? 1 : 0);
	}

	public static short getLapTotal() {
		return (short) GameResources.getInstance().getScaled(GameSettings.slotBa);
	}

	public static float readValueBF() {
		return GameResources.getInstance().getScaled(GameSettings.slotBf);
	}

	/**
	 * Returns true at most once per set: the flag is cleared in the same call that reports it.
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

	/**
	 * Builds a new actor on every call, unlike the cached texture getters below. It also reassigns
	 * the shared sprite entry's format in place.
	 */
	public static Actor2 createMipmapTextureBM() {
		Renderer2D entry = GameResources.getInstance().getSprite(GameSettings.slotBm);
		entry.vertexFormat = VertexFormat.getPositionTextureTFormat(entry.getTexture());
		Actor2 result = new Actor2(entry);
		result.setFlag(2048, true);
		return result;
	}

	/**
	 * The stored float is truncated to int before adding one, so any fractional part is dropped.
	 */
	public static void onTargetAlert() {
		int current = (int) GameResources.getInstance().getScaled(GameSettings.slotBA);
		GameResources.getInstance().setSpeedValue(GameSettings.slotBA, (float) (current + 1));
	}

	/**
	 * This is created lazily from slotU2 on the first call and cached afterwards. Calling it
	 * before loadSettings uses the default slot 0.
	 */
	public static Actor2 getShadowTexture() {
		if (shadowTexture == null) {
			Renderer2D entry = GameResources.getInstance().getSprite(GameSettings.slotU2);
			entry.vertexFormat = VertexFormat.getPositionTextureTFormat(entry.getTexture());
			shadowTexture = new Actor2(entry);
			shadowTexture.setFlag(2048, true);
		}
		return shadowTexture;
	}

	public static void setSpeedKmh(float zoom) {
		GameResources.getInstance().setSpeedValue(GameSettings.slotG, zoom);
	}

	public static void setRank(int value) {
		GameResources.getInstance().setSpeedValue(GameSettings.slotF, (float) value);
	}

	/**
	 * Fields are read in a fixed stream order that does not follow declaration order (slotH comes
	 * before slotD, slotBn and slotBo before slotBm). Moving any read shifts every field after it.
	 */
	public static void loadSettings(DataReader r) {
		GameSettings.scale = r.readFloat();
		// invScale is derived here, so it follows the loaded scale. A zero scale gives infinity.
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
		GameSettings.slotV = r.readShort();
		GameSettings.slotW = r.readShort();
		GameSettings.slotX = r.readShort();
		GameSettings.slotY = r.readShort();
		GameSettings.slotZ = r.readShort();
		GameSettings.slotA = r.readShort();
		GameSettings.slotB = r.readShort();
		GameSettings.slotC = r.readShort();
		GameSettings.slotH = r.readShort();
		GameSettings.slotD = r.readShort();
		GameSettings.slotE = r.readShort();
		GameSettings.slotF = r.readShort();
		GameSettings.slotG = r.readShort();
		GameSettings.slotN2 = r.readShort();
		GameSettings.slotO2 = r.readShort();
		GameSettings.slotP2 = r.readShort();
		GameSettings.slotQ2 = r.readShort();
		GameSettings.slotR2 = r.readShort();

		// The count is a signed short, so a negative value makes the array allocation throw. Zero
		// leaves an empty array.
		short count = r.readShort();
		objectTypes = new CarModel[count];
		for (short i = 0; i < count; ++i) {
			objectTypes[i] = new CarModel();
			objectTypes[i].readFrom(r);
		}

		count = r.readShort();
		itemTypes = new ItemType[count];
		for (short i = 0; i < count; ++i) {
			itemTypes[i] = new ItemType();
			itemTypes[i].readFrom(r);
		}

		// This reads the tail block that follows the two type tables and must stay after them.
		GameSettings.slotBoostSpeed = r.readShort();
		GameSettings.slotU2 = r.readShort();
		GameSettings.slotBoostTime = r.readShort();
		GameSettings.ratioAa = r.readFloat();
		GameSettings.ratioAb = r.readFloat();
		GameSettings.ratioAc = r.readFloat();
		GameSettings.ratioAd = r.readFloat();
		GameSettings.slotBoostPercent = r.readShort();
		GameSettings.slotOffRoadSpeed = r.readShort();
		GameSettings.slotAe = r.readShort();
		GameSettings.slotAf = r.readShort();
		GameSettings.slotDriftActive = r.readShort();
		GameSettings.frontSpriteId = r.readShort();
		GameSettings.backSpriteId = r.readShort();
		GameSettings.missileModelId = r.readShort();
		GameSettings.explosionModelId = r.readShort();
		GameSettings.modelIndex = r.readShort();
		GameSettings.slotAm = r.readShort();
		GameSettings.slotAn = r.readShort();
		GameSettings.slotAo = r.readShort();
		GameSettings.slotAp = r.readShort();
		GameSettings.slotAq = r.readShort();
		GameSettings.slotAr = r.readShort();
		GameSettings.steerAssist = r.readFloat();
		GameSettings.damping = r.readFloat();
		GameSettings.slotAs = r.readShort();
		GameSettings.slotV2 = r.readShort();
		GameSettings.slotW2 = r.readShort();
		GameSettings.slotX2 = r.readShort();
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
		GameSettings.slotAI = r.readShort();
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
		GameSettings.slotJ = r.readShort();
		GameSettings.slotI = r.readShort();
		GameSettings.slotK = r.readShort();
		GameSettings.slotAV = r.readShort();
		GameSettings.slotAutoDrift = r.readShort();
		GameSettings.secondEffectFlag = r.readShort();
		GameSettings.slotL = r.readShort();
		GameSettings.slotM2 = r.readShort();
		GameSettings.slotAW = r.readShort();
		GameSettings.slotAX = r.readShort();
		GameSettings.slotAY = r.readShort();
		GameSettings.slotAZ = r.readShort();
		GameSettings.slotBa = r.readShort();
		GameSettings.wheelSpriteId = r.readShort();
		GameSettings.slotBc = r.readShort();
		GameSettings.slotBd = r.readShort();
		GameSettings.slotBe = r.readShort();
		GameSettings.slotBf = r.readShort();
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
		GameSettings.slotBA = r.readShort();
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
		GameResources.getInstance().setSpeedValue(GameSettings.slotD, (float) value);
	}

	public static void setFinished(boolean value) {
		GameResources.getInstance().boolA[GameSettings.slotQ2] = value;
	}

	public static Actor2 getGlowTexture() {
		if (glowTexture == null) {
			Renderer2D entry = GameResources.getInstance().getSprite(GameSettings.slotV2);
			entry.vertexFormat = VertexFormat.getPositionTextureTFormat(entry.getTexture());
			glowTexture = new Actor2(entry);
			glowTexture.setFlag(2048, true);
		}
		return glowTexture;
	}

	public static void triggerShake(int value) {
		GameResources.getInstance().setSpeedValue(GameSettings.slotAm, (float) value);
	}

	public static void setFlagAN(boolean value) {
		GameResources.getInstance().boolA[GameSettings.slotAn] = value;
	}

	public static Actor2 getCursorTexture() {
		if (cursorTexture == null) {
			Renderer2D entry = GameResources.getInstance().getSprite(GameSettings.slotW2);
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
		GameResources.getInstance().boolA[GameSettings.slotAo] = value;
	}

	public static Actor2 getIconTexture() {
		if (iconTexture == null) {
			Renderer2D entry = GameResources.getInstance().getSprite(GameSettings.slotX2);
			entry.vertexFormat = VertexFormat.getPositionTextureTFormat(entry.getTexture());
			iconTexture = new Actor2(entry);
			iconTexture.setFlag(2048, true);
		}
		return iconTexture;
	}

	public static void setHitFlag(boolean value) {
		GameResources.getInstance().boolA[GameSettings.slotAp] = value;
	}

	public static boolean isKeyControl() {
		return GameResources.getInstance().boolA[GameSettings.slotN2];
	}

	public static float getPowerDuration() {
		return GameResources.getInstance().getScaled(GameSettings.slotW);
	}

	public static float getBoostDuration() {
		return GameResources.getInstance().getScaled(GameSettings.slotV);
	}

	public static short getRaceMode() {
		return (short) GameResources.getInstance().getScaled(GameSettings.slotE);
	}

	public static short readCountBS() {
		return (short) GameResources.getInstance().getScaled(GameSettings.slotBs);
	}

	public static boolean isReducedEffects() {
		return !GameResources.getInstance().boolA[GameSettings.slotR2];
	}

	/**
	 * Read-and-clear: a nonzero value is returned once and the slot is reset to 0. Zero is
	 * returned without a write.
	 */
	public static int takePowerCount() {
		int result = (int) GameResources.getInstance().getScaled(GameSettings.slotX);
		if (result != 0) {
			GameResources.getInstance().setSpeedValue(GameSettings.slotX, 0.0f);
		}
		return result;
	}

	public static int takeBoostCount() {
		int result = (int) GameResources.getInstance().getScaled(GameSettings.slotY);
		if (result != 0) {
			GameResources.getInstance().setSpeedValue(GameSettings.slotY, 0.0f);
		}
		return result;
	}

	/**
	 * Like takePowerCount, but a nonzero value is also kept in lastHitCount, which is left
	 * untouched when the value is 0.
	 */
	public static int takeMineCount() {
		int result = (int) GameResources.getInstance().getScaled(GameSettings.slotZ);
		if (result != 0) {
			GameSettings.lastHitCount = result;
		}
		if (result != 0) {
			GameResources.getInstance().setSpeedValue(GameSettings.slotZ, 0.0f);
		}
		return result;
	}

	public static int takeObstacleCount() {
		int result = (int) GameResources.getInstance().getScaled(GameSettings.slotA);
		if (result != 0) {
			GameResources.getInstance().setSpeedValue(GameSettings.slotA, 0.0f);
		}
		return result;
	}

	public static void incrementCountH() {
		int current = (int) GameResources.getInstance().getScaled(GameSettings.slotH);
		GameResources.getInstance().setSpeedValue(GameSettings.slotH, (float) (current + 1));
	}

	public static boolean isLeftPressed() {
		return GameResources.getInstance().boolA[GameSettings.slotAq];
	}

	public static boolean isRightPressed() {
		return GameResources.getInstance().boolA[GameSettings.slotAr];
	}

	public static boolean isSimpleSteering() {
		return GameResources.getInstance().boolA[GameSettings.slotAs];
	}

	public static void incrementCountK() {
		int current = (int) GameResources.getInstance().getScaled(GameSettings.slotK);
		GameResources.getInstance().setSpeedValue(GameSettings.slotK, (float) (current + 1));
	}

	public static void incrementCaughtCount() {
		int current = (int) GameResources.getInstance().getScaled(GameSettings.slotJ);
		GameResources.getInstance().setSpeedValue(GameSettings.slotJ, (float) (current + 1));
	}

	public static void incrementCountI() {
		int current = (int) GameResources.getInstance().getScaled(GameSettings.slotI);
		GameResources.getInstance().setSpeedValue(GameSettings.slotI, (float) (current + 1));
	}

	public static void incrementLaunchCount() {
		int current = (int) GameResources.getInstance().getScaled(GameSettings.slotAV);
		GameResources.getInstance().setSpeedValue(GameSettings.slotAV, (float) (current + 1));
	}

	public static byte readByteL() {
		return (byte) GameResources.getInstance().getScaled(GameSettings.slotL);
	}

	/**
	 * The value passes through float, so only integers up to 2^24 are exact.
	 */
	public static long getTimeLeft() {
		return (long) GameResources.getInstance().getScaled(GameSettings.slotM2);
	}

	public static short getDisableAi() {
		return (short) (GameResources.getInstance().boolA[GameSettings.slotAW] ? 1 : 0);
	}

	public static short getHidePlayer() {
		return (short) (GameResources.getInstance().boolA[GameSettings.slotAX] ? 1 : 0);
	}
}

/*
 * A timed condition whose outcome is stored as a value under key: 0 at construction, then 1 or 2
 * from trigger, depending on isSatisfied.
 */
package unnamed;

public abstract class TimedTrigger {
	/** 延时时间 */
	public int duration = 0;
	/** 已执行时间 */
	public int elapsed = 0;
	/** Value id */
	public short key = 0;
	/** 0:待机 1:激活 2:执行指令 */
	public byte state = 0;

	public TimedTrigger(int duration, short key) {
		this.duration = duration;
		this.key = key;

		// 默认设置状态：不记录
		GameResources.getInstance().setSpeedValue(key, 0);
	}

	public abstract boolean isSatisfied();

	public abstract void invoke();

	/** 计时 */
	public void tick() {
		if (duration == 0)
			return;

		if (state == 1) {
			elapsed += Clock.frameDelta;
			// The test is strict, so with duration 100 and 40 per frame, completion comes on the
			// third tick at 120; state then becomes 2 and counting stops.
			if (elapsed > duration)
				complete();
		}
	}

	/** 触发条件 */
	public void trigger() {
		state = 1;
		if (isSatisfied())
			GameResources.getInstance().setSpeedValue(key, 1);
		else
			GameResources.getInstance().setSpeedValue(key, 2);
		state = 0;
	}

	/** 激活指令 */
	public void complete() {
		state = 2;
		invoke();
	}

}

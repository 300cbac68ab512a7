/*
 * Abstract sound player whose single instance comes from the Engine's provideSoundPlayer on the
 * first getInstance. Subclasses play, update and stop sounds by channel and stop all of them. The
 * lifecycle and tick hooks do nothing here and may be overridden.
 */
package unnamed;

/**
 * 声音播放器
 */
public abstract class SoundPlayer {
	private static SoundPlayer instance;

	public static SoundPlayer getInstance () {
		// Created lazily, once; later calls return the same player.
		if (instance == null) {
			instance = Engine.getInstance().provideSoundPlayer();
		}
		return instance;
	}

	/**
	 * 播放声音
	 */
	public abstract void playSound (String channelId, String soundName, String soundType, String soundTag, int soundTimes);
	
	/**
	 * 播放声音
	 */
	public abstract void playAt (int channelId, int soundName, int volume);

	/**
	 * 更新声音
	 */
	public abstract void updateAt (int channelId, int frequency, int volume);

	/**
	 * 停止声音
	 */
	public abstract void stopAt (int channelId, int cancelReason, int stickMux);
	
	/**
	 * 停止播放所有的声音
	 */
	public abstract void stopAll();
	
	public void onPause() {
	}
	
	public void onResume() {
	}
	
	public void onStop(int i) {
	}
	
	public void onTick(int i) {
	}
	
	public void onCustom(int frequency, int volume, int maxDist) {
	}
}

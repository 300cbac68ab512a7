/*
 * Plays one loaded SoundPool sample through the libGDX Sound interface. Each play or loop call
 * starts a new stream and records its id, keeping at most eight, which stop() walks to halt them.
 * Calls taking an id act on that one stream. Pan is turned into separate left and right volumes.
 */
package unnamed;

import android.media.AudioManager;
import android.media.SoundPool;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.IntArray;

/**
 * An implementation of the {@link Sound} interface for Android based on SoundPool.
 */
public final class SoundPoolSound2 implements Sound
{
	final IntArray streamIds = new IntArray(8);

	final SoundPool soundPool;
	final AudioManager audioManager;
	final int soundId;

	public SoundPoolSound2(SoundPool soundPool, AudioManager audioManager, int soundId)
	{
		this.soundPool = soundPool;
		this.audioManager = audioManager;
		this.soundId = soundId;
	}

	@Override
	public void dispose() 
	{
		soundPool.unload(soundId);
	}

	@Override
	public long loop() 
	{
		return loop(1);
	}

	@Override
	public long loop(float volume) 
	{
		// When eight ids are held, pop drops the newest one, not the oldest, before the new stream
		// is recorded.
		if (streamIds.size == 8) streamIds.pop();
		// Loop count -1 repeats until stopped; priority 1 and rate 1 give normal playback.
		int streamId = soundPool.play(soundId, volume, volume, 1, -1, 1);
		// SoundPool returns 0 when it could not start a stream; -1 is reported and nothing is
		// recorded.
		if (streamId == 0) return -1;
		streamIds.add(streamId);
		return streamId;
	}

	@Override
	public long loop(float volume, float pitch, float pan) 
	{
		if (streamIds.size == 8) streamIds.pop();
		float leftVolume = volume, rightVolume = volume;
		// Pan in -1..1 lowers the opposite side: pan 0.5 with volume 1 gives left 0.5, right 1.
		if (pan < 0)
			rightVolume *= (1 - Math.abs(pan));
		else if (pan > 0) leftVolume *= (1 - Math.abs(pan));
		
		int streamId = soundPool.play(soundId, leftVolume, rightVolume, 1, -1, pitch);
		if (streamId == 0) return -1;
		streamIds.add(streamId);
		return streamId;
	}

	@Override
	public void pause() 
	{
		// autoPause pauses every active stream in the pool, including those of other sounds.
		soundPool.autoPause();
	}

	@Override
	public void pause(long soundId) 
	{
		soundPool.pause((int) soundId);
	}

	@Override
	public long play() 
	{
		return play(1);
	}

	@Override
	public long play(float volume) 
	{
		if (streamIds.size == 8) streamIds.pop();
		// Loop count 0 plays the sample once.
		int streamId = soundPool.play(soundId, volume, volume, 1, 0, 1);
		if (streamId == 0) return -1;
		streamIds.add(streamId);
		return streamId;
	}

	@Override
	public long play(float volume, float pitch, float pan) 
	{
		if (streamIds.size == 8) streamIds.pop();
		float leftVolume = volume, rightVolume = volume;
		if (pan < 0)
			rightVolume *= (1 - Math.abs(pan));
		else if (pan > 0) leftVolume *= (1 - Math.abs(pan));
		
		int streamId = soundPool.play(soundId, leftVolume, rightVolume, 1, 0, pitch);
		if (streamId == 0) return -1;
		streamIds.add(streamId);
		return streamId;
	}

	@Override
	public void resume() 
	{
		soundPool.autoResume();
	}

	@Override
	public void resume(long soundId) 
	{
		soundPool.resume((int) soundId);		
	}

	@Override
	public void setLooping(long soundId, boolean looping) 
	{
		soundPool.setLoop((int) soundId, looping ? -1 : 0);		
	}

	@Override
	public void setPan(long soundId, float pan, float volume) 
	{
		float leftVolume = volume, rightVolume = volume;
		if (pan < 0)
			rightVolume *= (1 - Math.abs(pan));
		else if (pan > 0) leftVolume *= (1 - Math.abs(pan));
		soundPool.setVolume((int) soundId, leftVolume, rightVolume);		
	}

	@Override
	public void setPitch(long soundId, float pitch) 
	{
		soundPool.setRate((int) soundId, pitch);
	}

	@Override
	public void setPriority(long soundId, int priority) 
	{
		soundPool.setPriority((int) soundId, priority);
	}

	@Override
	public void setVolume(long soundId, float volume) 
	{
		soundPool.setVolume((int) soundId, volume, volume);
	}

	@Override
	public void stop() 
	{
		for (int i = 0, n = streamIds.size; i < n; i++) 
		{
			// Only recorded ids are stopped, so streams whose ids were popped keep playing.
			soundPool.stop(streamIds.get(i));
		}
	}

	@Override
	public void stop(long soundId)
	{
		soundPool.stop((int) soundId);		
	}
}

package unnamed;

import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPoolSound extends SoundEffect {
    final SoundPool soundPool;
    final AudioManager audioManager;
    final int soundId;
    int streamId;
    public int loadStatus;

    SoundPoolSound(SoundPool soundPool, AudioManager audioManager, int soundId) {
        this.soundPool = soundPool;
        this.audioManager = audioManager;
        this.soundId = soundId;
    }

    @Override
    public void play() {
        play(1, 1);
    }

    @Override
    public void stop() {
        // While the load status is nonzero (the load failed), every stream call is skipped.
        if (loadStatus == 0)
            soundPool.stop(streamId);
    }

    @Override
    public void release() {
        soundPool.unload(soundId);
    }

    /**
     * Plays once at the volume and rate (1 is full volume and the file's own rate), only when
     * sound is enabled.
     */
    @Override
    public void play(float volume, float rate) {
        if (AudioSettings.soundEnabled && loadStatus == 0) {
            // Overwrites streamId, so only the latest stream can be stopped or adjusted.
            streamId = soundPool.play(soundId, volume, volume, 1, 0, rate);
            SoundManager.activeStreams.add(streamId);
        }
    }

    @Override
    public void setVolume(float volume) {
        if (loadStatus == 0)
            soundPool.setVolume(streamId, volume, volume);
    }

    @Override
    public void loop(float volume) {
        if (loadStatus == 0) {
            // Loops forever (-1) at priority 0 and rate 0.5.
            streamId = soundPool.play(soundId, volume, volume, 0, -1, 0.5f);
            SoundManager.activeStreams.add(streamId);
            System.out.println("playEndless:" + streamId + " soundId:"
                    + soundId);
        }
    }

    @Override
    public void setPitch(float pitch) {
        if (loadStatus == 0)
            soundPool.setRate(streamId, pitch);
    }
}

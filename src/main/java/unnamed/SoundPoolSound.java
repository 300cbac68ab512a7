package unnamed;

import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPoolSound extends SoundEffect {
    final SoundPool soundPool;
    final AudioManager audioManager;
    final int soundId;
    int streamId;
    public int paused;

    SoundPoolSound(SoundPool soundPool, AudioManager audioManager, int soundId) {
        this.soundPool = soundPool;
        this.audioManager = audioManager;
        this.soundId = soundId;
    }

    @Override
    public void play() {
        // Plays at full volume only when sound is enabled.
        if (AudioSettings.soundEnabled)
            play(1);
    }

    @Override
    public void stop() {
        // While paused is nonzero, every stream call is skipped.
        if (paused == 0)
            soundPool.stop(streamId);
    }

    @Override
    public void release() {

    }

    public void play(float volume) {
        if (paused == 0) {
            // Overwrites streamId, so only the latest stream can be stopped or adjusted.
            streamId = soundPool.play(soundId, volume, volume, 1, 0, 1);
            SoundManager.activeStreams.add(streamId);
        }
    }

    @Override
    public void setVolume(float volume) {
        if (paused == 0)
            soundPool.setVolume(streamId, volume, volume);
    }

    @Override
    public void loop(float pitch) {
        if (paused == 0) {
            // Loops forever (-1) at priority 0 and rate 0.5; pitch is used as the volume.
            streamId = soundPool.play(soundId, pitch, pitch, 0, -1, 0.5f);
            SoundManager.activeStreams.add(streamId);
            System.out.println("playEndless:" + streamId + " soundId:"
                    + soundId);
        }
    }

    @Override
    public void setPitch(float pitch) {
        if (paused == 0)
            soundPool.setRate(streamId, pitch);
    }
}

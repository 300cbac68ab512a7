/*
 * Wraps an Android MediaPlayer for the SoundManager that owns it and tracks whether the player is
 * prepared. stop() marks it unprepared, so the next play or resume calls prepare() before
 * starting. play also clears the track's finished flag and sets a completion listener for that
 * track. release frees the player and removes this wrapper from the owner's music collection.
 */
package unnamed;

import android.media.MediaPlayer;

import java.io.IOException;

public class MediaPlayerWrapper extends AbstractDataTypeX {

	private MediaPlayer player;
	/**
	 * It starts true, so a freshly wrapped player is started without a prepare() call.
	 */
	private boolean prepared = true;
	private final SoundManager owner;

	MediaPlayerWrapper(SoundManager owner, MediaPlayer player) {
		this.owner = owner;
		this.player = player;
	}

	@Override
	public void setVolume(float volume) {
		player.setVolume(volume, volume);
	}

	@Override
	public void play(final short trackId) {
		// Nothing happens while the player is already playing, so the finished flag and the
		// listener are left as they are.
		if (!player.isPlaying()) {
			try {
				if (!prepared) {
					player.prepare();
					prepared = true;
				}
				player.start();
				GameResources.getInstance().musicFinished[trackId] = false;

				player.setOnCompletionListener(new MusicCompletionListener(this,
						trackId));

			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}

	@Override
	public boolean isPlaying() {
		return player.isPlaying();
	}

	public void pause() {
		if (player.isPlaying()) {
			player.pause();
		}
	}

	@Override
	public void release() {
		player.release();
		owner.music.remove(this);
	}

	@Override
	public void resume() {
		if (!player.isPlaying()) {
			try {
				if (!prepared) {
					player.prepare();
					prepared = true;
				}
				player.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void stop() {
		if (prepared) {
			// The seek happens only while prepared; clearing prepared afterwards makes the next
			// start call prepare() first.
			player.seekTo(0);
		}
		player.stop();
		prepared = false;
	}
}

/*
 * Listens for a MediaPlayer to finish and then sets the musicFinished entry of GameResources for
 * its track to true, printing the result. trackId must be a valid index into that array.
 */
package unnamed;

import android.media.MediaPlayer;

 class MusicCompletionListener implements MediaPlayer.OnCompletionListener{
	 
	 private final short trackId;
	 final MediaPlayerWrapper owner;
	MusicCompletionListener(MediaPlayerWrapper owner,short trackId){
		this.owner = owner;
		this.trackId = trackId;
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		GameResources.getInstance().musicFinished[trackId] = true;
		System.out.println("Player music over:"+GameResources.getInstance().musicFinished[trackId]+" "+trackId);
	}

	

}

/*
 * Receives SoundPool load-complete callbacks and records the status on the matching SoundPoolSound
 * in SoundManager.sounds; ids with no entry are only logged.
 */
package unnamed;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener
{   
    final SoundManager owner;
    
    SoundLoadListener(SoundManager owner) {
        this.owner=owner;
    }
    
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // The sampleId is used as the key into SoundManager.sounds.
        SoundPoolSound sound=(SoundPoolSound)SoundManager.sounds.get(sampleId);
        if(sound!=null) {
        	// SoundPool reports a status of 0 when the load succeeded.
        	sound.loadStatus=status;
        }
        System.out.println("+++++loadComplete:"+sampleId+" "+status);
    }
}

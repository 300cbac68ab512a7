/*
 * Runnable that calls finish on the AndroidApplication it was built with.
 */
package unnamed;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class FinishActivityTask implements Runnable{

	final AndroidApplication activity;
	public FinishActivityTask(AndroidApplication activity){
		this.activity = activity;
	}
	public void run() {
		activity.finish();		
	}
	
}

/*
 * Runnable whose run calls finish on the AndroidDaydream passed at construction.
 */
package unnamed;

import com.badlogic.gdx.backends.android.AndroidDaydream;

public class DaydreamFinisher implements Runnable {

	 final AndroidDaydream daydream;
	
	public DaydreamFinisher(AndroidDaydream daydream) {
		this.daydream = daydream;
	}
	
	public void run() {
		this.daydream.finish();
	}
}

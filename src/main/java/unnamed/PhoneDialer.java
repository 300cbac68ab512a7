package unnamed;

import android.content.Intent;
import android.net.Uri;

import cn.zenvivik.GameAppBase;

/**
 * Starts a phone call from the game's activity.
 */
public class PhoneDialer {
	public static void dial(String number) {
		// ACTION_CALL places the call at once and needs the CALL_PHONE permission.
		Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		GameAppBase.instance.startActivity(call);
	}
}

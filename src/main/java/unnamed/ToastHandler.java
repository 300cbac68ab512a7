/*
 * Android Handler that shows toasts on the wrapped SystemToast's context. Code 1 shows the
 * bundle's content string, long or short by its isLongShow flag; code 2 shows a fixed short
 * message; other codes are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenvivik.ui.SystemToast;

public class ToastHandler extends Handler {
	
	final SystemToast toast;
	
	public ToastHandler(SystemToast toast){
		// The no-argument Handler constructor binds to the creating thread's Looper, which is the
		// thread these toasts are shown from.
		super();
		this.toast = toast;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what){
			case 1:
				// The sender must put the text under the key content and the length choice under
				// isLongShow; getBoolean gives false for a missing key, which means a short toast.
				Bundle b = msg.getData();
				String content = b.getString("content");
				boolean isShowLong = b
						.getBoolean("isLongShow");
				if (isShowLong){
					Toast.makeText(toast.context,content,
							Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(toast.context,content,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				Toast.makeText(toast.context,
						"联网成功哦!",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}

}

/*
 * Android Handler that shows the wrapped dialog on message code 1 and dismisses it on code 2;
 * other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zenvivik.ui.MyDialog;

public class DialogMessageHandler extends Handler {

	final MyDialog dialog;
	
	public DialogMessageHandler(MyDialog dialog) {
		// The no-argument Handler constructor binds to the calling thread's Looper, so messages
		// are handled on the thread that created this handler.
		super();
		this.dialog = dialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what){
			case 1:
				dialog.show();
				break;
			case 2:
				dialog.dismiss();
				break;
			default:
				break;
		}
	}
	
	

}

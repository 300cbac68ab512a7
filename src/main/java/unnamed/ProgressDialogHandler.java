/*
 * An Android Handler that shows or dismisses a custom progress dialog according to the message's
 * what code. The dialog is therefore driven by messages posted to this handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zenvivik.ui.CustomProgressDialog;

public class ProgressDialogHandler extends Handler {

	final CustomProgressDialog dialog;
	public ProgressDialogHandler(CustomProgressDialog dlg) {
		this.dialog = dlg;
	}
	@Override
	public void handleMessage(Message msg) {
		// Every other value is ignored.
		switch (msg.what) {
		case NativeBridge.SHOW_LOADINGBAR:
			dialog.show();
			break;
		case NativeBridge.CANCEL_LOADINGBAR:
			dialog.dismiss();
			break;
		}
	}

}

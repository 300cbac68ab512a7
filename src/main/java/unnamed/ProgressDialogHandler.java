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
		// What 1 shows and 2 dismisses; every other value is ignored.
		switch (msg.what) {
		case 1:
			dialog.show();
			break;
		case 2:
			dialog.dismiss();
			break;
		}
	}

}

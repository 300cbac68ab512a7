package cn.zenvivik.ui;

import cn.zenvivik.GameAppBase;

import unnamed.NativeBridge;

public class AndroidLoadingBar extends NativeBridge {
	private GameAppBase context;

	public AndroidLoadingBar(GameAppBase activity) {
		context = activity;
	}

	@Override
	public void nativeSendLoadingBarMsg(byte type, int progressCode,String msg,boolean isLongShow) {
		// Type 0 drives the progress dialog with progressCode; type 1 shows a toast, passing the type
		// as the message code.
		switch (type) {
		case 0:
			if (context.loadingDialog == null)
				context.loadingDialog = new CustomProgressDialog(context);
			context.loadingDialog.sendProgressMsg(progressCode);
			break;
		case 1:
			if (context.toast == null)
				context.toast = new SystemToast(context);
			context.toast.sendProgressMsg(type, msg, isLongShow);
			break;
		default:
			break;
		}
	}

}

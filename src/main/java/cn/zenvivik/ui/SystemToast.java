/*
 * Passes toast requests to a ToastHandler. Text and the long-duration flag go into a Bundle under
 * "content" and "isLongShow", and the code becomes Message.what, so these key names must match the
 * handler's.
 */
package cn.zenvivik.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import unnamed.ToastHandler;

public class SystemToast {
	public Context context;
	public Handler mProgressHandler = new ToastHandler(this);

	public SystemToast(Context context) {
		this.context = context;
	}

	public void sendProgressMsg(int code, String msgStr, boolean isLongShow) {
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putString("content", msgStr);
		b.putBoolean("isLongShow", isLongShow);
		msg.what = code;
		msg.setData(b);
		mProgressHandler.sendMessage(msg);
	}
}

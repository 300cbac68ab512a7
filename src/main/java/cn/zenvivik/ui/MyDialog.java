/*
 * Full-screen black loading dialog, built in code as a centered spinner and text. It is driven by
 * integer codes posted to its DialogMessageHandler.
 */
package cn.zenvivik.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.DialogMessageHandler;

public class MyDialog extends Dialog {
	/**
	 * Bound to this dialog at construction; it decides what each code sent by sendProgressMsg
	 * does.
	 */
	public Handler mProgressHandler = new DialogMessageHandler(this);
	Context context;

	public MyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The view is built from the stored context rather than from a layout resource.
		ProgressBar progressbar = new ProgressBar(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		layout.addView(progressbar, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		TextView tv = new TextView(context);
		tv.setText("努力加载中...");
		tv.setHorizontallyScrolling(true);

		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(tv, textParams);

		// The window flags and the no-title request come before setContentView, which
		// requestWindowFeature needs.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource (android.R.color.black); 
		setContentView(layout);
		// setLayout after setContentView stretches the window to fill the screen.
		getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,WindowManager.LayoutParams.FILL_PARENT);
	}

	/**
	 * The code becomes Message.what.
	 */
	public void sendProgressMsg(int code) {
		Message message = new Message();
		message.what = code;
		mProgressHandler.sendMessage(message);
	}
}

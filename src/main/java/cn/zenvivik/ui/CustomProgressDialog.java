/*
 * Progress dialog whose body is built in code as a centered spinner with "Loading..." text. Its
 * behaviour is driven by integer codes sent to a ProgressDialogHandler bound to it.
 */
package cn.zenvivik.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.ProgressDialogHandler;

public class CustomProgressDialog extends ProgressDialog {
	/**
	 * Bound to this dialog at construction, so codes sent later act on this instance.
	 */
	public Handler mProgressHandler = new ProgressDialogHandler(this);
	Context context;

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public CustomProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The view is built from the constructor's context rather than from a layout resource.
		ProgressBar progressbar = new ProgressBar(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		layout.addView(progressbar, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		TextView tv = new TextView(context);
		tv.setText("Loading...");
		tv.setHorizontallyScrolling(true);

		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(tv, textParams);

		// setContentView replaces the stock progress layout with this one.
		setContentView(layout);

	}

	/**
	 * The code travels as the message code; its meaning is decided by the handler.
	 */
	public void sendProgressMsg(int code) {
		Message m = new Message();
		m.what = code;
		mProgressHandler.sendMessage(m);
	}
}

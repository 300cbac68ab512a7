/*
 * Android Handler that turns messages into user feedback. Code 10000 shows a long toast, and codes
 * 10001 to 10003 each show an OK dialog with its own title. Each of these four codes also
 * dismisses the activity's progress indicator. msg.obj must carry the text as a String. Any other
 * code is ignored.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenvivik.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

public class MessageDialogHandler extends Handler {
	private BaseActivity context;

	public MessageDialogHandler(Activity activity) {
		// The activity must be a BaseActivity, or this cast throws ClassCastException.
		context = (BaseActivity) activity;
	}

	// 显示一个带标题和消息的对话框，一个确定按钮
	public void showDialog(String title, String message) {
		// 创建AlertDialog.Builder类的对象，用于生成一个简单的对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// 设置对话框的标题
		builder.setTitle(title);
		// If the asset icon.png cannot be read, the stack trace is printed and the dialog is built
		// without an icon.
		try (InputStream in = context.getResources().getAssets().open("icon.png")) {
			// 获得图标资源对象
			Drawable icon = Drawable.createFromStream(in, null);
			// 为对话框设置图标
			builder.setIcon(icon);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// A null message is replaced so that the dialog always shows text.
		if (message == null) {
			message = "Undefined error";
		}

		// 为对话框设置显示内容
		builder.setMessage(message);
		// 为对话框添加确定按钮
		builder.setPositiveButton("OK", new DismissClickListener(this));
		// 创建对话框，并将其显示
		builder.create().show();
	}

	private void showInitToast(String orderinfo) {
		Toast.makeText(context, "初始化：" + orderinfo, Toast.LENGTH_LONG).show();
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// For each code the toast or dialog is shown before the progress indicator is dismissed.
		case 10000:
			showInitToast((String) msg.obj);
			context.dismissProgress();
			break;
		case 10001:
			showDialog("商品购买", (String) msg.obj);
			context.dismissProgress();
			break;
		case 10002:
			showDialog("已购商品查询", (String) msg.obj);
			context.dismissProgress();
			break;
		case 10003:
			showDialog("已购商品退订", (String) msg.obj);
			context.dismissProgress();
			break;
		}
	}
}

/*
 * Background service that turns an InformData extra into a per-second countdown and a
 * notification. GameAppBase starts it on stop and stops it on start. Each onStart copies the
 * remaining seconds, texts and icon into fields, then restarts the timer, whose CountdownTask
 * receives this service. onDestroy cancels both the timer and the task, so no tick outlives the
 * service.
 */
package cn.zenvivik.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.Clock;
import unnamed.CountdownTask;

public class InformService extends Service {

	/**
	 * Seconds remaining, set from the intent in onStart.
	 */
	public int secondsLeft = 0;
	int iconId = 0;
	String text = "";
	String title = "";
	String content = "";
	public Timer timer = new Timer();

	/**
	 * A TimerTask can be scheduled only once, so each onStart counts down with a fresh timer and
	 * task.
	 */
	public TimerTask task = new CountdownTask(this);

	public void addNotification() {
		System.out.println("Notification：" + Clock.enabled);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification mNotification = new Notification();
		// Icon id 0 means none was supplied, so the notification icon is left unset.
		if(iconId != 0){
			mNotification.icon = iconId;
		}
		mNotification.tickerText = text;

		mNotification.defaults = Notification.DEFAULT_SOUND;
		mNotification.audioStreamType= Notification.STREAM_DEFAULT;
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
		// Tapping the notification opens the app's launch activity; FLAG_ONE_SHOT lets that
		// pending intent fire once.
		Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
		notificationIntent,PendingIntent.FLAG_ONE_SHOT);
		mNotification.contentIntent = contentIntent;
		mNotification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		mNotification.extras.putCharSequence(Notification.EXTRA_TEXT, content);
		// Uses the fixed id 1, so a new notification replaces the previous one.
		mNotificationManager.notify(1, mNotification);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Start-only service; a null binder means clients cannot bind.
		return null;
	}

	@Override
	public void onCreate() {
		System.out.println("Info service oncreate");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("Info service onDestory");
		if (timer != null) {
			timer.cancel();
		}
		if (task != null) {
			task.cancel();
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Requires the "extra" InformData put by GameAppBase.onStop; without it, data is null.
		InformData data = (InformData)intent.getSerializableExtra("extra");
		secondsLeft = data.getTime();
		text = data.getText();
		title = data.getTitle();
		content = data.getContent();
		iconId = data.getIconId();
		System.out.println("Get args from intent:"+data.getTime()+" "+data.getText()+" "+data.getTitle()+" "+data.getContent());

		startCountdown();
	}


	public void startCountdown(){

		// A start while counting down starts the count again. First tick after one second, then
		// once a second.
		timer.cancel();
		timer = new Timer();
		task = new CountdownTask(this);
		timer.schedule(task, 1000, 1000);
	}

	@Override
	public void unbindService(ServiceConnection conn) {
		super.unbindService(conn);
	}

}

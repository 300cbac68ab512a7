/*
 * Robolectric tests for the platform services the game reaches through its bridges and singletons.
 * Before each test the game is launched, a GameData with three timers and three strings is
 * installed, and two frames run. Each test then calls a service and drains the main looper with
 * idle, so work posted through handlers runs before the asserts. The asserts check dialogs,
 * toasts, script variables or started intents. Tests share the launched activity and the
 * GameResources instance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import cn.zenvivik.ui.MyDialog;
import cn.zenvivik.ui.SystemToast;

import java.text.SimpleDateFormat;

import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import project.zjcs3d2.MainGame;

import project.zjcs3d2.StartGame;

/**
 * The Android services that the engine serves to the game (AndroidDeviceServices), reached
 * through the locators the game calls.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformServicesTest {
	/**
	 * The launched activity, whose loading dialog and started intents the tests inspect.
	 */
	MainGame game;
	/**
	 * Holds the timers, speed values, longs and strings that the bridges read and write.
	 */
	GameResources res;

	@Before
	public void start() throws Exception {
		game = StartGame.launch().get();
		// db.bin holds the countdowns' three timers and the text input's three strings.
		GameData data = new GameData();
		data.timers = 3;
		// String slot 2's "old" is the value the back-key case expects to be kept.
		data.strings = new String[] { "", "00", "old" };
		data.install();
		StartGame.run(2);
		res = GameResources.getInstance();
	}

	void idle() {
		// Robolectric's main looper does not run queued messages by itself; without this, the
		// dialogs and toasts posted by the bridges would not exist yet when the asserts run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theLoadingBarShowsAndHidesTheProgressDialogAndShowsAToast() {
		NativeBridge bar = NativeBridge.getIns();
		// Type 0 drives the progress dialog by code; type 1, further down, shows its text as a
		// toast.
		bar.nativeSendLoadingBarMsg((byte) 0, NativeBridge.SHOW_LOADINGBAR, null, false);
		idle();
		assertTrue(game.loadingDialog.isShowing());
		bar.nativeSendLoadingBarMsg((byte) 0, NativeBridge.CANCEL_LOADINGBAR, null, false);
		idle();
		assertFalse(game.loadingDialog.isShowing());
		bar.nativeSendLoadingBarMsg((byte) 1, 0, "loading", true);
		idle();
		assertEquals("loading", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theSystemToastAndTheLoadingDialogAnswerTheirCodes() {
		new SystemToast(game).sendProgressMsg(2, null, false);
		idle();
		assertEquals("联网成功哦!", ShadowToast.getTextOfLatestToast());
		MyDialog dialog = new MyDialog(game, false, null);
		// Code 1 shows the dialog and code 2 dismisses it.
		dialog.sendProgressMsg(1);
		idle();
		assertTrue(dialog.isShowing());
		dialog.sendProgressMsg(2);
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void theBillingMessagesShowTheirToastOrDialog() {
		MessageDialogHandler handler = new MessageDialogHandler(game);
		// The message's what is the billing code and its obj the text; code 10000 becomes a toast
		// with the text after a fixed prefix.
		handler.sendMessage(Message.obtain(handler, 10000, "ok"));
		idle();
		assertEquals("初始化：ok", ShadowToast.getTextOfLatestToast());
		String[] titles = { "商品购买", "已购商品查询", "已购商品退订" };
		// Each code picks its title as titles[code - 10001], so 10002 expects index 1.
		for (int code = 10001; code <= 10003; code++) {
			handler.sendMessage(Message.obtain(handler, code, "info" + code));
			idle();
			ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
			assertEquals(titles[code - 10001], dialog.getTitle());
			assertEquals("info" + code, dialog.getMessage());
		}
	}

	@Test
	public void theCountdownsWriteTheirTargetTimeIntoAScriptVariable() throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Tuesday 5 March 2024.
		res.setTimer(0, format.parse("2024-03-05 10:00:00").getTime());
		// Speed slots 1, 2 and 3 hold the hour, minute and second, 08:30:15, which are read from
		// the value slots given to the bridge.
		res.setSpeedValue(1, 8);
		res.setSpeedValue(2, 30);
		res.setSpeedValue(3, 15);
		// Timer 0 supplies the day, and the result goes to long slot 1. It lands on the same day
		// even though 08:30 is earlier than the timer's 10:00.
		NativeTimeBridge.getIns().nativeVarToTimeDayTime(0, 1, 2, 3, 1);
		assertEquals(format.parse("2024-03-05 08:30:15").getTime(), res.getLong(1));
		// Thursday is still ahead this week; Monday is taken from the next week.
		res.setSpeedValue(4, 4);
		NativeTimeBridge.getIns().nativeVarToWeekTime(0, 4, 1, 2, 3, 2);
		assertEquals(format.parse("2024-03-07 08:30:15").getTime(), res.getLong(2));
		res.setSpeedValue(4, 1);
		NativeTimeBridge.getIns().nativeVarToWeekTime(0, 4, 1, 2, 3, 2);
		assertEquals(format.parse("2024-03-11 08:30:15").getTime(), res.getLong(2));
	}

	@Test
	public void theTextInputPutsTheEnteredTextIntoAScriptString() {
		// Mode 0 opens the text popup for string slot 0.
		PlatformBridge.getInstance().requestInput("", "", "", 0, 0, "name", (short) 0, 0, 8, "");
		idle();
		TextInputPopup popup = (TextInputPopup) PlatformBridge.getInstance();
		assertTrue(popup.popupWindow.isShowing());
		popup.editField.setText("kart");
		// Done writes the field's text into the slot and sets popupWindow to null.
		popup.editField.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("kart", res.strings[0]);
		assertNull(popup.popupWindow);
		// An unset value shows the hint, and entering an empty field stores the empty text.
		PlatformBridge.getInstance().requestInput("", "", "", 0, 1, "name", (short) 0, 0, 0, "");
		idle();
		assertEquals("name", popup.editField.getHint().toString());
		popup.editField.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("", res.strings[1]);
		// Back closes the field and keeps the old value.
		PlatformBridge.getInstance().requestInput("", "", "", 0, 2, "name", (short) 0, 0, 0, "");
		idle();
		assertEquals("old", popup.editField.getText().toString());
		popup.editField.setText("new");
		// A back key release closes the popup without writing the edited text.
		popup.editField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertNull(popup.popupWindow);
		assertEquals("old", res.strings[2]);
	}

	@Test
	public void theConfirmDialogWritesItsAnswerIntoAScriptVariable() {
		// Value 5 and variable slot 3: the positive button stores 5 and the negative button stores
		// 0.
		PlatformBridge.getInstance().requestInput("sure?", "yes", "no", 5, 0, "", (short) 3, 1, 0, "");
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(5f, res.getScaled(3), 0f);
		PlatformBridge.getInstance().requestInput("sure?", "yes", "no", 5, 0, "", (short) 3, 1, 0, "");
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(0f, res.getScaled(3), 0f);
	}

	@Test
	public void anSmsIsSentAndItsSentResultEndsTheWait() throws Exception {
		final SmsSender sender = new SmsSender(game);
		sender.registerReceivers(game);
		// sendSms is run on its own thread, which join later waits on to end, so the test thread
		// stays free to fire the sent result and idle the looper.
		Thread sending = new Thread() {
			public void run() {
				sender.sendSms("10086", "hello");
			}
		};
		sending.start();
		Application app = RuntimeEnvironment.getApplication();
		ShadowSmsManager sms = shadowOf(android.telephony.SmsManager.getDefault());
		// Polls at most 50 times 20 ms, about one second, for the shadow SmsManager to record the
		// message.
		for (int i = 0; i < 50 && sms.getLastSentTextMessageParams() == null; i++) {
			Thread.sleep(20);
		}
		assertEquals("10086", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("hello", sms.getLastSentTextMessageParams().getText());
		// Firing the sent intent with RESULT_OK reaches the receiver registered above once idle
		// delivers it. That ends the wait and sets status 1 and sent.
		sms.getLastSentTextMessageParams().getSentIntent().send(app, Activity.RESULT_OK, null);
		idle();
		// The join is bounded at three seconds, so a wait that never ends fails the next assert
		// instead of hanging the run.
		sending.join(3000);
		assertFalse(sending.isAlive());
		assertEquals(1, sender.status);
		assertTrue(sender.sent);
	}

	@Test
	public void aPhoneCallStartsAndAUrlOpens() {
		PhoneDialer.dial("10086");
		// Each started intent is taken in order, so the call must be read before report starts the
		// view intent.
		Intent call = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:10086", call.getDataString());
		DeviceInfo.getInstance().report("http://localhost/kart");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://localhost/kart", view.getDataString());
	}

	@Test
	public void theSimOperatorGivesTheOperatorType() {
		TelephonyManager phone = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		// Operators and expected types pair by index, and the last code expects the unknown type.
		// The operator string is the assert message, so a failure names it.
		String[] operators = { "46000", "46007", "46001", "46003", "31026" };
		int[] types = { PhoneInfo.simChinaMobile, PhoneInfo.simChinaMobile, PhoneInfo.simChinaUnicom, PhoneInfo.simChinaTelecom, PhoneInfo.simUnknown };
		for (int i = 0; i < operators.length; i++) {
			shadowOf(phone).setSimOperator(operators[i]);
			assertEquals(operators[i], types[i], DeviceInfo.getInstance().getPlatformType());
		}
	}

	@Test
	public void anAnalyticsEventGoesThroughToUmeng() {
		Analytics.getInstance().trackScreen("garage");
		// The MobclickAgent on the test classpath exposes lastEvent and lastEventValues;
		// trackScreen's argument is stored under the key "0".
		assertEquals("screen", MobclickAgent.lastEvent);
		assertEquals("garage", MobclickAgent.lastEventValues.get("0"));
		Analytics.getInstance().trackError("crash");
		assertEquals("error", MobclickAgent.lastEvent);
	}
}

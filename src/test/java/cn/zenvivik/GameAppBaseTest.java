package cn.zenvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;

import cn.zenvivik.ui.InformData;
import cn.zenvivik.ui.InformService;

import cn.egame.terminal.paysdk.EgamePay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import project.zjcs3d2.MainGame;
import project.zjcs3d2.StartGame;
import unnamed.ByteMatcher;
import unnamed.Clock;
import unnamed.GameData;
import unnamed.GameResources;
import unnamed.GameTime;
import unnamed.ScriptRegistry;
import unnamed.StreamUtil;

@RunWith(RobolectricTestRunner.class)
public class GameAppBaseTest {
	ActivityController<MainGame> controller;
	MainGame game;

	@Before
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The first test expects getSimType to read this operator as type 2.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
		// Each test gets a fresh activity, and the controller drives its lifecycle.
		controller = StartGame.launch();
		game = controller.get();
	}

	/**
	 * Lays a db.bin whose world runs one agent per script (each a short count, then its actions as
	 * ScriptRegistry reads them) and lets the first two frames load it. Returns the agents' ids.
	 */
	short[] load(GameData data, StreamUtil... scripts) throws Exception {
		// One agent is made per script, and world keeps their ids in order, so agents[i] runs
		// scripts[i].
		data.world = new short[scripts.length];
		for (int i = 0; i < scripts.length; i++) {
			data.world[i] = data.agent(scripts[i].toByteArray());
		}
		data.install();
		StartGame.run(2);
		return data.world;
	}

	/** A script of one action: its count, then the action's id; the caller writes its data. */
	static StreamUtil script(String action) {
		StreamUtil out = new StreamUtil();
		out.writeShort(1);
		out.writeShort(ScriptRegistry.idOf(action));
		return out;
	}

	static boolean waiting(short agent) {
		// This is true while the agent's script is still held by its condition, so false means the
		// condition passed.
		return GameResources.getInstance().agents[agent].context.script.isRunning();
	}

	@Test
	public void theActivityReadsItsConfigDetectsTheSimAndInitialisesTheSdks() {
		assertTrue(game.enableFlagOne);
		assertFalse(game.enableFlagTwo);
		assertEquals(2, BaseActivity.getSimType(game));
		assertNotNull(BaseActivity.smsPurchase);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化："));
	}

	/** The game's key bits (SensorInput.mapKeyCode) for BACK and the digits 1, 3 and 7. */
	static final byte BACK = 80, ONE = -127, THREE = -126, SEVEN = -124;

	/** A script that waits on a key condition for the given keys. */
	static StreamUtil keys(String condition, byte... keys) {
		StreamUtil out = script(condition);
		out.writeBytes(keys);
		return out;
	}

	/** The host hands the activity a key, which passes it on to the game's view. */
	void key(int action, int code) {
		game.dispatchKeyEvent(new KeyEvent(action, code));
	}

	@Test
	public void backOnceReleasedIsNoLongerHeldAndRepeatsAreSwallowed() throws Exception {
		StreamUtil pressed = keys("ByteSetCondition", BACK);
		StreamUtil held = keys("ByteDataCondition", BACK);
		short[] agents = load(new GameData(), pressed, held);
		// A repeat count of 1 makes this down an auto-repeat. It is consumed but does not set the
		// key.
		assertTrue(game.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1)));
		StartGame.run(4);
		assertTrue(waiting(agents[0]));
		// A fresh down and up lets the set condition pass, while the held condition waits because
		// BACK was released.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		StartGame.run(4);
		assertFalse(waiting(agents[0]));
		assertTrue(waiting(agents[1]));
	}

	@Test
	public void heldKeysReadAsThoseKeysAndNoOtherUntilEachIsReleased() throws Exception {
		short[] agents = load(new GameData(), keys("ByteDataCondition", ONE), keys("ByteDataCondition", ONE, SEVEN),
				keys("ByteDataCondition", THREE));
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1);
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7);
		StartGame.frames(2);
		assertFalse(waiting(agents[0]));
		assertFalse(waiting(agents[1]));
		// THREE was never pressed, and the ONE-and-SEVEN agent passes only with both keys held.
		assertTrue(waiting(agents[2]));
		key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_1);
		// After 1 is released, only 7 reads as held.
		assertTrue(ByteMatcher.isComboHeld(new byte[] { SEVEN }));
		assertFalse(ByteMatcher.isComboHeld(new byte[] { ONE }));
		key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_7);
	}

	@Test
	public void theGameRunsFromResumeToPauseWhichSuspendsItOnceAndLeavingWithoutAReminderStartsNothing() {
		assertTrue(Clock.isRunning());
		controller.pause();
		// Pausing suspends the view and stops the clock.
		assertTrue(GameAppBase.glView.suspended);
		assertFalse(Clock.isRunning());
		// The first frame since a second ago ends the suspension.
		StartGame.run(1);
		assertFalse(GameAppBase.glView.suspended);
		controller.resume();
		assertTrue(Clock.isRunning());
		controller.pause();
		// A second pause does not suspend again.
		assertFalse(GameAppBase.glView.suspended);
		controller.stop();
		// No reminder was set, so leaving starts no service.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	/** Pause, resume and pause again before a frame: a touch then passes no touch condition. */
	@Test
	public void aPauseRightAfterAResumeStopsTheGameSoATouchFiresNoTouchCondition() throws Exception {
		StreamUtil touched = script("SequenceCondition");
		touched.writeBytes(new byte[0]);
		touched.writeByte(0); // passes on any selection
		short[] agents = load(new GameData(), touched);
		// The last pause stops the game again before the tap arrives.
		controller.pause().resume().pause();
		// A tap, down and up, that the next tick takes in.
		GameAppBase.glView.onTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 10, 10, 0));
		GameAppBase.glView.onTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 10, 10, 0));
		// This advances loading by 100, enough for a tick to take in the tap.
		GameTime.getInstance().advanceLoading(100);
		// The agent is still waiting because the touch condition saw no touch.
		assertTrue(waiting(agents[0]));
	}

	@Test
	public void aScriptsReminderThenLeavingPostsTheNotificationAfterItsDelay() throws Exception {
		GameData data = new GameData();
		// Variable 3 holds 1, the delay in seconds that the reminder reports.
		data.variable(3, 1);
		StreamUtil event = script("ServerEventAction");
		event.writeByte(1); // on
		event.writeString("title");
		event.writeString("ticker");
		event.writeString("content");
		event.writeInt(3); // the variable that holds the delay in seconds
		load(data, event);
		// Leaving posts the reminder as a service start.
		controller.pause().stop();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(InformService.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, ((InformData) intent.getSerializableExtra("extra")).getTime());
		InformService service = Robolectric.buildService(InformService.class, intent).create().get();
		service.onStart(intent, 1);
		// A second start while it counts down counts down again.
		service.onStart(intent, 2);
		NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// This polls up to 40 times, 100 ms apart, about 4 seconds for the countdown to post.
		for (int i = 0; i < 40 && shadowOf(notifications).size() == 0; i++) {
			Thread.sleep(100);
		}
		Notification notification = shadowOf(notifications).getNotification(1);
		assertEquals("title", notification.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals("content", notification.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	/**
	 * The script's message call (PlaySoundAction3) shows the dialog and clears its variable; the
	 * button's payment answers unpaid (2) into it, or paid (1) when approved.
	 */
	@Test
	public void theMessageDialogsButtonPaysAndTheAnswerGoesIntoTheVariable() throws Exception {
		GameData data = new GameData();
		data.strings = new String[] { "title", "message", "buy" };
		data.variable(4, 1);
		StreamUtil message = script("PlaySoundAction3");
		message.writeByte(0);
		message.writeString("");
		message.writeShort(4); // the variable
		for (int i = 0; i < 3; i++) {
			message.writeByte(0);
		}
		message.writeString("");
		message.writeString("");
		for (int i = 0; i < 3; i++) {
			message.writeShort(i); // title, message and button text from the string table
		}
		load(data, message);
		// Queued main-thread work runs here, so the dialog is shown before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// The call has cleared variable 4 from 1 to 0 before any answer.
		assertEquals(0f, GameResources.getInstance().getScaled(4), 0f);
		AlertDialog dialog = null;
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (!(shown instanceof ProgressDialog)) {
				dialog = (AlertDialog) shown; // the loading bar's is a ProgressDialog
			}
		}
		assertEquals("title", shadowOf(dialog).getTitle());
		assertEquals("message", shadowOf(dialog).getMessage());
		Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("buy", button.getText());
		// Without approval the payment answers unpaid, 2.
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2f, GameResources.getInstance().getScaled(4), 0f);
		// Approving the next payment makes the same button write paid, 1.
		EgamePay.approveNextPayment();
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1f, GameResources.getInstance().getScaled(4), 0f);
	}
}

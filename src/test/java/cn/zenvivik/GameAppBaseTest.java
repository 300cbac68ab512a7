package cn.zenvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import cn.zenvivik.ui.InformData;
import cn.zenvivik.ui.InformService;

import java.util.HashMap;

import cn.egame.terminal.paysdk.EgamePay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import project.zjcs3d2.MainGame;
import project.zjcs3d2.StartGame;
import unnamed.ByteMatcher;
import unnamed.Clock;
import unnamed.GameResources;

@RunWith(RobolectricTestRunner.class)
public class GameAppBaseTest {
	ActivityController<MainGame> controller;
	MainGame game;

	@Before
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
		controller = StartGame.launch();
		game = controller.get();
	}

	/** The first two frames load the game's data. */
	void loadData() {
		StartGame.run(2);
	}

	@Test
	public void theActivityReadsItsConfigDetectsTheSimAndInitialisesTheSdks() {
		assertTrue(game.enableFlagOne);
		assertFalse(game.enableFlagTwo);
		assertEquals(2, BaseActivity.getSimType(game));
		assertNotNull(BaseActivity.smsPurchase);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化："));
	}

	@Test
	public void backAndMenuReachTheGameViewAndRepeatsAreSwallowed() {
		ByteMatcher.advanceFrame();
		ByteMatcher.advanceFrame();
		assertTrue(game.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1)));
		ByteMatcher.advanceFrame();
		assertFalse(ByteMatcher.isPressed(KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		ByteMatcher.advanceFrame();
		assertTrue(ByteMatcher.isPressed(KeyEvent.KEYCODE_MENU));
	}

	@Test
	public void pausingSuspendsTheGameOnlyOnceAndResumingActivatesIt() {
		controller.pause();
		assertTrue(GameAppBase.glView.suspended);
		assertFalse(Clock.active);
		GameAppBase.glView.suspended = false;
		controller.resume();
		assertTrue(Clock.active);
		controller.pause();
		assertFalse(GameAppBase.glView.suspended);
	}

	@Test
	public void leavingWithTheClockEnabledPostsTheReminderAfterItsDelay() throws Exception {
		loadData();
		Clock.enabled = true;
		Clock.timeIndex = 3;
		Clock.title = "title";
		Clock.content = "content";
		GameResources.getInstance().setSpeedValue(3, 1f);
		controller.pause().stop();
		Clock.enabled = false;
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(InformService.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, ((InformData) intent.getSerializableExtra("extra")).getTime());
		InformService service = Robolectric.buildService(InformService.class, intent).create().get();
		service.onStart(intent, 1);
		NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 40 && shadowOf(notifications).size() == 0; i++) {
			Thread.sleep(100);
		}
		assertEquals("title", shadowOf(notifications).getNotification(1).extras.getCharSequence("android.title"));
	}

	@Test
	public void aPaymentAnswersUnpaidUnlessApproved() {
		loadData();
		game.currentValue = 2;
		BaseActivity.pay(game, new HashMap());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2f, GameResources.getInstance().getScaled(2), 0f);
		EgamePay.approveNextPayment();
		BaseActivity.pay(game, new HashMap());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1f, GameResources.getInstance().getScaled(2), 0f);
	}

	@Test
	public void showMessageShowsTheDialogAndClearsTheButtonsVariable() {
		loadData();
		GameResources.getInstance().setSpeedValue(4, 1f);
		game.showMessage("title", "message", "button", 4, false, false, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0f, GameResources.getInstance().getScaled(4), 0f);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("title", dialog.getTitle());
		assertEquals("message", dialog.getMessage());
	}
}

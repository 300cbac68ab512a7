package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import cn.zenvivik.GameAppBase;

import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import project.zjcs3d2.StartGame;

/**
 * Script actions that reach the platform's services (sound, dialogs, toasts, analytics, the
 * accelerometer) and the effects, run by db.bin's agents from the README's start; the script data
 * is made here in DataReader's format.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptServiceActionsTest {
	static final String MUSIC = "/sound/placeholder_bg.ogg";
	GameResources res;
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	DataOutputStream out = new DataOutputStream(bytes);
	GameData data = new GameData();

	/**
	 * Sets a static field to null by reflection, so the next getInstance builds it again for this
	 * test's activity.
	 */
	static void clear(String type, String field) throws Exception {
		Field f = Class.forName(type).getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}

	@Before
	public void start() throws Exception {
		StartGame.launch();
		// The services cached by an earlier test belong to its activity.
		clear("unnamed.Renderer2", "instance");
		clear("unnamed.ServiceLocator", "instance");
		clear("unnamed.ServiceLocator", "cached");
		// Every media file reports a length of 100 ms and no preparation delay, so players prepare
		// without real audio.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(100, 0);
			}
		});
		// db.bin's audio table: a music and a sound file.
		data.sounds = new String[] { MUSIC, "/sound/placeholder.wav" };
		// Streams are static and would carry over from an earlier test. With sound enabled, the
		// actions below play.
		SoundManager.activeStreams.clear();
		AudioSettings.soundEnabled = true;
	}

	void id(String type) throws IOException {
		out.writeShort(ScriptRegistry.idOf(type));
	}

	/** Adds the actions written so far as the next agent's script. */
	void agent(int count) {
		// The count is the number of actions written since the last agent.
		StreamUtil script = AudioTest.actions(count);
		GameData.raw(script, bytes.toByteArray());
		bytes.reset();
		data.agent(script.toByteArray());
	}

	/** Loads db.bin (and any further name, bytes pairs) in the game's first frames. */
	void load(Object... files) throws Exception {
		data.install(files);
		// Two frames load db.bin and the agents.
		StartGame.run(2);
		res = GameResources.getInstance();
	}

	/** Runs agent n's script, as GameResources spawns it. */
	Continuation run(int n) {
		res.spawnAgent((short) n);
		// Dialogs and toasts are posted to the main looper. Idling it shows them before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		return res.agents[n].context.script;
	}

	@Test
	public void scriptActionsReachThePlatformAndSoundServicesThroughTheLocator() throws Exception {
		data.variable(0, 100);
		// The dialog's title is string 0. Its message joins strings 1 and 3 with a line break, and
		// the empty strings are left out.
		data.strings = new String[] { "Garage", "Welcome", "", "Tap to go", "", "" };
		id("PlaySoundAction2");
		out.writeByte(0);
		out.writeUTF("/sound/placeholder.wav");
		out.writeShort(0); // the pitch's variable
		out.writeByte(80);
		id("EventTriggerAction");
		out.writeByte(0);
		out.writeShort(1);
		id("NamedShortAction");
		out.writeByte(0);
		out.writeShort(1);
		out.writeUTF("hit");
		id("SoundNode");
		out.writeInt(1);
		id("NotifyCommand"); // music: loop, fade in, volume 60, others keep playing
		out.writeByte(0);
		out.writeUTF(MUSIC);
		out.writeBoolean(true);
		out.writeBoolean(false);
		out.writeShort(60);
		out.writeBoolean(false);
		// Five actions: the sound, the event, the named short, the sound node and the music.
		agent(5);
		// TriggerAction plays music, stopping the other sound.
		id("TriggerAction");
		out.writeByte(0);
		out.writeUTF(MUSIC);
		out.writeUTF("intro");
		agent(1);
		id("ShowDialogAction");
		out.writeByte(0);
		for (int i = 0; i < 4; i++) {
			out.writeUTF("unused");
		}
		out.writeBoolean(false);
		out.writeInt(1000);
		out.writeBoolean(true);
		out.writeBoolean(true);
		for (int key = 0; key < 6; key++) {
			out.writeShort(key);
		}
		out.writeBoolean(true);
		out.writeBoolean(true);
		id("ShowMessageAction");
		out.writeByte(0);
		out.writeUTF("hello");
		out.writeShort(10);
		out.writeShort(20);
		id("SetSlotAction");
		out.writeByte(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(1);
		id("StatEventCommand");
		out.writeByte(0);
		for (int v = 1; v <= 5; v++) {
			// The shorts -1 to -5 reach the analytics event as text under the keys "0" to "4".
			out.writeShort(-v);
		}
		agent(4);
		// VectorNode stores the accelerometer's x, y and z, read by the service the locator keeps.
		id("VectorNode");
		out.writeByte(0);
		out.writeInt(2);
		out.writeInt(3);
		out.writeInt(4);
		agent(1);
		load();

		assertFalse(run(0).isRunning());
		// The five actions of agent 0 leave four streams.
		assertEquals(4, SoundManager.activeStreams.size);
		AbstractDataTypeX music = SoundManager.getInstance().tracks.get(MUSIC);
		assertTrue(music.isPlaying());
		run(1);
		// The other streams are stopped, but the music goes on.
		assertEquals(0, SoundManager.activeStreams.size);
		assertTrue(music.isPlaying());

		assertFalse(run(2).isRunning());
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Garage", dialog.getTitle());
		assertEquals("Welcome\nTap to go", dialog.getMessage());
		assertTrue(ShadowToast.showedToast("hello"));
		assertTrue(ShadowToast.showedToast("Welcome"));
		assertEquals("stat", MobclickAgent.lastEvent);
		assertEquals("-1", MobclickAgent.lastEventValues.get("0"));
		assertEquals("-5", MobclickAgent.lastEventValues.get("4"));

		// The device's accelerometer, which the service listens to once it is made, through
		// Android's older listener: that hands the reading on negated.
		SensorManager sensors = (SensorManager) GameAppBase.instance.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		// The first run makes the service, which starts listening. The reading sent after it is
		// what the second run stores.
		run(3);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { -0.5f, 9.75f, -1.25f }).setTimestamp(1).build());
		shadowOf(Looper.getMainLooper()).idle();
		run(3);
		// The reading comes back negated: -0.5, 9.75, -1.25 become 0.5, -9.75, 1.25 in variables
		// 2, 3 and 4.
		assertEquals(0.5f, res.getScaled(2), 1e-4f);
		assertEquals(-9.75f, res.getScaled(3), 1e-4f);
		assertEquals(1.25f, res.getScaled(4), 1e-4f);
	}

	@Test
	public void soundChannelsPlayAndStopAndTheOutsideSdkCallsPassThrough() throws Exception {
		data.strings = new String[] { "5", "/sound/placeholder.wav", "effect", "slot" };
		id("TripleIdCommand"); // channel 2 plays sound 1 at volume 80
		out.writeByte(0);
		out.writeShort(2);
		out.writeShort(1);
		out.writeShort(80);
		id("ConfigureSlotAction"); // channel "5" plays the sound named by string 1
		out.writeByte(0);
		for (int key = 0; key < 4; key++) {
			out.writeShort(key);
		}
		out.writeShort(1);
		agent(2);
		id("ShowRankAction");
		out.writeByte(0);
		id("LoginNode");
		out.writeByte(1);
		out.writeBoolean(true);
		out.writeInt(0);
		id("LogAction");
		out.writeShort(0);
		out.writeUTF("award");
		out.writeUTF("s1");
		id("ExitNode");
		out.writeByte(0);
		out.writeInt(0);
		id("LoginAction");
		out.writeByte(0);
		out.writeShort(1);
		for (String sdk : new String[] { "ScoreBonus360", "RankInfoAction" }) {
			id(sdk);
			out.writeByte(0);
			out.writeShort(0);
			out.writeShort(1);
			out.writeShort(2);
		}
		agent(7);
		load();
		assertFalse(run(0).isRunning());
		// One stream for each of the two channels.
		assertEquals(2, SoundManager.activeStreams.size);
		AndroidSoundPlayer player = (AndroidSoundPlayer) SoundPlayer.getInstance();
		assertEquals(2, player.channels.size());
		assertFalse(run(1).isRunning());
		assertTrue(player.channels.isEmpty());
	}

	@Test
	public void aPlatformCallOpensTheTextInputForTheStringVariableTheScriptNames() throws Exception {
		data.strings = new String[] { "", "" };
		data.variable(5, 1); // the string variable
		// The text is cut to this length: "kartrace" becomes "kart".
		data.variable(6, 4); // its longest text
		id("ByteShortCommand");
		out.writeByte(0);
		out.writeByte(1);
		out.writeShort(5);
		out.writeShort(6);
		agent(1);
		load();
		assertFalse(run(0).isRunning());
		TextInputPopup popup = (TextInputPopup) PlatformBridge.getInstance();
		assertTrue(popup.popupWindow.isShowing());
		popup.editField.setText("kartrace");
		popup.editField.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		assertEquals("kart", res.strings[1]);
	}

	@Test
	public void anEffectStopsEmittingAfterItsScriptsTimeAndGoesOnceItsParticlesHaveDied() throws Exception {
		id("ExecuteEventAction"); // effect 7 in category 1, emitting for 500 ms
		out.writeInt(7);
		out.writeUTF("spark");
		out.writeInt(1);
		out.writeInt(500);
		agent(1);
		// The effect file is loaded beside db.bin under the name the action gives, "spark".
		load("spark", EffectScriptTest.effect(1, 0, 0, 0, 0, 1));
		EffectManager effects = EffectManager.getInstance();
		assertFalse(run(0).isRunning());
		Emitter emitter = effects.running.get(0).emitter;
		// 12 ticks of 33 ms, then 12 more: it stops emitting at 500 ms.
		GameTime.getInstance().advanceLoading(400);
		assertFalse(emitter.stopped);
		GameTime.getInstance().advanceLoading(400);
		assertTrue(emitter.stopped);
		assertTrue(emitter.view.camera.size() > 0);
		// Its particles die at their life of 1 s, and then it goes.
		for (int i = 0; i < 3; i++) {
			GameTime.getInstance().advanceLoading(400);
		}
		assertEquals(0, effects.running.size());
	}
}

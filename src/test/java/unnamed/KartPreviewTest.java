package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.zjcs3d2.StartGame;

/**
 * The kart preview from the start: the world's agent holds a widget whose state slot 1 draws the
 * chosen kart (SceneRenderer), built from db.bin's settings, sprite and model files, and turns it
 * each tick. The sky's cubemap faces are read through libGDX's Pixmap, whose image calls the
 * stand-in Gdx2DPixmap (stubs/) makes on any machine. A widget whose state slot names handler 1
 * plays an animation definition instead.
 */
@RunWith(RobolectricTestRunner.class)
public class KartPreviewTest {

	/** Where m puts the point (x, y, z) on the screen, -1 to 1. */
	static float[] project(float[] m, float x, float y, float z) {
		// In the column-major matrix, m[3], m[7], m[11] and m[15] give the clip w. Dividing x and
		// y by it gives the -1 to 1 screen coordinates.
		float w = m[3] * x + m[7] * y + m[11] * z + m[15];
		return new float[] { (m[0] * x + m[4] * y + m[8] * z + m[12]) / w, (m[1] * x + m[5] * y + m[9] * z + m[13]) / w };
	}

	/**
	 * Starts the game on the recording GL with the world's agent holding one widget whose state
	 * slot is stateSlot, and draws the frame that loads the data.
	 */
	static RecordingGL start(int stateSlot) throws Exception {
		StartGame.launch("unnamed.RecordingGL");
		// The state slot is the widget's last argument. Slot 1 draws the kart and slot 0x1000
		// plays an animation.
		RaceData.install(RaceData.game(RaceData.widget(0, 0, 0, 0, 0, 101, 0, null, stateSlot)));
		StartGame.run(1);
		return (RecordingGL) GameDriver.instance.gl;
	}

	@Test
	public void theChosenKartIsDrawnWithItsReflectionAndTurnsEachTick() throws Exception {
		RecordingGL gl = start(1);
		// A frame loads the data, the widget's first tick sets it up, and the next frame draws it.
		StartGame.frames(1);
		// One world tick of 33 ms. The widget sets itself up on it, so the frame after it is the
		// first to draw the kart.
		GameTime.getInstance().advanceLoading(33);
		StartGame.frames(1);

		// The sky's environment is the "sunny" cubemap, its faces read from their 16 x 16 images.
		assertEquals(16, SkyRenderer.getInstance().envMap.getWidth());
		// The data's readers: the animation definition's length and the one item type.
		assertEquals(0.5f, GameResources.getInstance().animDefs[0].length, 0f);
		assertEquals(1, GameSettings.itemTypes.length);
		// A kart for each model of the settings; kart 1 is the chosen one.
		assertEquals(2, SceneRenderer.karts.length);
		assertSame(GameSettings.objectTypes[1], SceneRenderer.karts[1].carModel);
		// The preview camera looks at the origin.
		assertArrayEquals(new float[] { 0, 0 }, project(SceneRenderer.combinedMatrix, 0, 0, 0), 1e-5f);
		// Its wheels are the model file's quad, four upright and four mirrored; the last, its
		// mirrored back right wheel, at that kart's offset in the turned model's frame.
		float[][] wheel = gl.drawnVertices.get(gl.drawnVertices.size() - 1);
		assertArrayEquals(new float[] { 5, 5, 1, 1 }, wheel[2], 1e-5f);
		// The wheel's point (20, 6, 24), taken through the view matrix. The last draw's matrix
		// must put its origin on the same screen point.
		Vector3 at = SceneRenderer.viewMatrix.mulPosition(new Vector3(20, 6, 24), null);
		assertArrayEquals(project(SceneRenderer.combinedMatrix, at.x, at.y, at.z), project(gl.lastMatrix, 0, 0, 0), 1e-4f);
		// The body went to the model batch with the preview camera's matrix.
		assertArrayEquals(SceneRenderer.combinedMatrix, SkyRenderer.getInstance().camera.combined.val, 1e-6f);

		// Each world tick turns it by the step.
		float rotation = SceneRenderer.modelRotation;
		// Two ticks lower the rotation by 0.5, so one step is 0.25.
		GameTime.getInstance().advanceLoading(33);
		GameTime.getInstance().advanceLoading(33);
		assertEquals(rotation - 0.5f, SceneRenderer.modelRotation, 1e-5f);
	}

	@Test
	public void aWidgetsAnimationPlaysItsLengthShowingAPlaceholder() throws Exception {
		// The widget's state slot 0x1000: handler 1 plays animation definition 0, 0.5 s long.
		RecordingGL gl = start(0x1000);
		// The data loads, the widget's first tick sets it up, the next ones play the animation, and a
		// frame shows it.
		GameTime.getInstance().advanceLoading(0);
		GameTime.getInstance().advanceLoading(66);
		StartGame.frames(1);
		Stage2 animation = ((SpriteNode) WorldManager.getInstance().agents[0].children[0]).cache.stage;
		assertTrue(animation.playing);
		assertEquals(1, gl.placeholders().size());
		// It plays its length, then stops and shows no more.
		for (int i = 0; i < 30 && animation.playing; i++) {
			GameTime.getInstance().advanceLoading(33);
		}
		// The tolerance of 0.034 is about one 33 ms tick, because the animation stops on the tick
		// that passes its length.
		assertEquals(0.5f, animation.time, 0.034f);
		StartGame.frames(1);
		assertEquals(1, gl.placeholders().size());
	}
}

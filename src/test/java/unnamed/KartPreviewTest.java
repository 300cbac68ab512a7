package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.zjcs3d2.StartGame;

/**
 * The kart preview from the start: the world's agent holds a widget whose state slot 1 draws the
 * chosen kart (SceneRenderer), built from db.bin's settings, sprite and model files, and turns it
 * each tick. The sky's cubemap faces are Pixmaps, a libGDX native, so the sky renderer the game
 * makes is put in place first with its cubemap left out.
 */
@RunWith(RobolectricTestRunner.class)
public class KartPreviewTest {

	/** Where m puts the point (x, y, z) on the screen, -1 to 1. */
	static float[] project(float[] m, float x, float y, float z) {
		float w = m[3] * x + m[7] * y + m[11] * z + m[15];
		return new float[] { (m[0] * x + m[4] * y + m[8] * z + m[12]) / w, (m[1] * x + m[5] * y + m[9] * z + m[13]) / w };
	}

	@Test
	public void theChosenKartIsDrawnWithItsReflectionAndTurnsEachTick() throws Exception {
		StartGame.launch("unnamed.RecordingGL");
		RaceData.install(RaceData.game(RaceData.widget(0, 0, 0, 0, 0, 101, 0, null, 1)));
		StartGame.run(1);
		// The sky's cubemap upload reaches native code (Pixmap), which no test may call: the sky
		// runs without its images.
		Field sky = SkyRenderer.class.getDeclaredField("instance");
		sky.setAccessible(true);
		sky.set(null, new SkyRenderer() {
			public void loadEnvironment(String basePath) {
			}
		});
		RecordingGL gl = (RecordingGL) GameDriver.instance.gl;
		// A frame loads the data, the widget's first tick sets it up, and the next frame draws it.
		StartGame.frames(1);
		GameTime.getInstance().advanceLoading(33);
		StartGame.frames(1);

		// The data's readers: the animation definition's length and the one item type.
		assertEquals(0.5f, GameResources.getInstance().tileDefs[0].length, 0f);
		assertEquals(1, GameSettings.itemTypes.length);
		// A kart for each model of the settings; kart 1 is the chosen one.
		assertEquals(2, SceneRenderer.renderers.length);
		assertSame(GameSettings.objectTypes[1], SceneRenderer.renderers[1].carModel);
		// The preview camera looks at the origin.
		assertArrayEquals(new float[] { 0, 0 }, project(SceneRenderer.combinedMatrix, 0, 0, 0), 1e-5f);
		// Its wheels are the model file's quad, four upright and four mirrored; the last, its
		// mirrored back right wheel, at that kart's offset in the turned model's frame.
		float[][] wheel = gl.drawnVertices.get(gl.drawnVertices.size() - 1);
		assertArrayEquals(new float[] { 5, 5, 1, 1 }, wheel[2], 1e-5f);
		Vector3 at = SceneRenderer.viewMatrix.mulPosition(new Vector3(20, 6, 24), null);
		assertArrayEquals(project(SceneRenderer.combinedMatrix, at.x, at.y, at.z), project(gl.lastMatrix, 0, 0, 0), 1e-4f);
		// The body went to the model batch with the preview camera's matrix.
		assertArrayEquals(SceneRenderer.combinedMatrix, SkyRenderer.getInstance().camera.combined.val, 1e-6f);

		// Each world tick turns it by the step.
		float zoom = SceneRenderer.zoom;
		GameTime.getInstance().advanceLoading(33);
		GameTime.getInstance().advanceLoading(33);
		assertEquals(zoom - 0.5f, SceneRenderer.zoom, 1e-5f);
	}
}

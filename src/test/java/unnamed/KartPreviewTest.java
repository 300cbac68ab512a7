package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;

import project.zjcs3d2.StartGame;

/**
 * The kart preview, the 3D path: a world object's state slot 1 (SpriteNode, ActionDispatcher)
 * draws the chosen kart through SceneRenderer, its body and mirrored reflection through the model
 * batch (SkyRenderer) and its wheels through the canvas, on the GL stand-in. What needs a libGDX
 * native is followed through the code instead: the cubemap's faces are Pixmaps, a libGDX mesh is
 * made with BufferUtils, and drawing a model part multiplies Matrix4s; so the body's model has no
 * parts, only its material, and the cubemap is not uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class KartPreviewTest {
	static final String[] FACES = { "PX", "NX", "PY", "NY", "PZ", "NZ" };
	RecordingGL gl;
	GlRenderBackend canvas;
	GameResources res;
	Renderer2D[] sprites;
	CarModel[] types;
	short[] slots;
	SkyRenderer sky;
	List<String> environments = new ArrayList<String>();
	SpriteNode node = new SpriteNode();

	static void setSky(SkyRenderer sky) throws Exception {
		Field f = SkyRenderer.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, sky);
	}

	@Before
	public void start() throws Exception {
		StartGame.start(StartGame.FRAMES);
		gl = new RecordingGL();
		ShaderFactory.getInstance().getSource().gl = gl;
		canvas = (GlRenderBackend) Engine.getGraphics();
		canvas.boundTextureId = -1;
		canvas.batch = null;
		res = GameResources.getInstance();
		sprites = res.sounds;
		types = GameSettings.objectTypes;
		slots = new short[] { GameSettings.eyeX, GameSettings.eyeY, GameSettings.eyeZ, GameSettings.modelX, GameSettings.modelY,
				GameSettings.modelZ, GameSettings.modelIndex, GameSettings.rotationStep };
		// The eye at (0, 80, 290), the model at the origin, kart 0, a step of 0.25.
		float[] values = { 0, 80, 290, 0, 0, 0, 0, 0.25F };
		GameSettings.eyeX = 1; GameSettings.eyeY = 2; GameSettings.eyeZ = 3; GameSettings.modelX = 4;
		GameSettings.modelY = 5; GameSettings.modelZ = 6; GameSettings.modelIndex = 7; GameSettings.rotationStep = 8;
		for (int i = 0; i < values.length; i++) {
			res.setSpeedValue(i + 1, values[i]);
		}
		// The sky renderer as the game makes it, but for the cubemap's upload.
		sky = new SkyRenderer() {
			public void loadEnvironment(String basePath) {
				environments.add(basePath);
			}
		};
		setSky(sky);

		// The placeholder kart: a 10 x 10 textured quad of the game's own for its wheels (and shadow
		// and decals), and a libGDX model for its body.
		Texture texture = Engine.getTexture();
		texture.loadPixels(new int[4], 2, 2);
		FixedFunctionShape quad = FixedFunctionShape.forId(1);
		quad.fill(new float[] { -5, -5, 0, 0, 0, 0, 5, -5, 0, 0, 1, 0, 5, 5, 0, 0, 1, 1, -5, 5, 0, 0, 0, 1 }, 0, 24);
		Renderer2D wheel = new Renderer2D((byte) 1, quad, VertexFormat.getPositionTextureFormat(texture));
		wheel.setTexture(texture);
		Renderer2D decal = new Renderer2D((byte) 1, quad, null);
		decal.setTexture(texture);
		res.sounds = new Renderer2D[Math.max(GameSettings.frontSpriteId, GameSettings.backSpriteId) + 1];
		Arrays.fill(res.sounds, decal);
		CarModel kart = new CarModel();
		kart.model = new Model();
		kart.modelFile = wheel;
		kart.wheelModel = wheel;
		GameSettings.objectTypes = new CarModel[] { kart };
		// The models are made as render makes them on its first call; the body's instance then
		// gets the material its parts would have brought (a libGDX mesh needs a native).
		SceneRenderer.loaded = false;
		SceneRenderer.loadModels(null);
		SceneRenderer.renderers[0].wheelModels[0].modelInstance.materials.add(new Material());

		node.states = new Sprite2[] { new Sprite2() };
		node.stateSlot = 1;
	}

	@After
	public void restore() throws Exception {
		res.sounds = sprites;
		GameSettings.objectTypes = types;
		GameSettings.eyeX = slots[0]; GameSettings.eyeY = slots[1]; GameSettings.eyeZ = slots[2]; GameSettings.modelX = slots[3];
		GameSettings.modelY = slots[4]; GameSettings.modelZ = slots[5]; GameSettings.modelIndex = slots[6]; GameSettings.rotationStep = slots[7];
		SceneRenderer.loaded = false;
		SceneRenderer.renderers = null;
		setSky(null);
	}

	/** Where m puts the point (x, y, z) on the screen, -1 to 1. */
	static float[] project(float[] m, float x, float y, float z) {
		float w = m[3] * x + m[7] * y + m[11] * z + m[15];
		return new float[] { (m[0] * x + m[4] * y + m[8] * z + m[12]) / w, (m[1] * x + m[5] * y + m[9] * z + m[13]) / w };
	}

	@Test
	public void slotOneDrawsTheKartAndItsReflection() {
		SceneRenderer.zoom = 0;
		canvas.beginBatch();
		node.render(canvas);
		canvas.endBatch();

		// The camera looks at the origin.
		assertArrayEquals(new float[] { 0, 0 }, project(SceneRenderer.combinedMatrix, 0, 0, 0), 1e-5F);
		// Four wheels upright, four mirrored, each the quad the placeholder holds.
		assertEquals(8, gl.drawnVertices.size());
		assertArrayEquals(new float[] { 5, 5, 1, 1 }, gl.drawnVertices.get(7)[2], 1e-5F);
		// The last, the mirrored back right wheel, is drawn under the floor at (-14, -4, 18).
		assertArrayEquals(project(SceneRenderer.combinedMatrix, -14, -4, 18), project(gl.lastMatrix, 0, 0, 0), 1e-4F);

		// The body went to the model batch with the preview camera's matrix, last turned over as
		// the reflection, at 0.3 opacity.
		Actor2 body = SceneRenderer.renderers[0].wheelModels[0];
		assertArrayEquals(SceneRenderer.combinedMatrix, sky.camera.combined.val, 1e-6F);
		assertNull(sky.combinedOverride);
		assertEquals(-1F, body.modelInstance.transform.val[0], 1e-6F);
		assertEquals(-1F, body.modelInstance.transform.val[5], 1e-6F);
		assertEquals(0.3F, ((BlendingAttribute) body.modelInstance.materials.get(0).get(BlendingAttribute.Type)).opacity, 1e-6F);

		// The cubemap the sky would have uploaded ships in the assets.
		assertEquals(Arrays.asList("sunny"), environments);
		for (String face : FACES) {
			assertTrue(face, Gdx.files.internal("assets").child("sunny_" + face + ".jpg").exists());
		}
	}

	@Test
	public void eachTickOfSlotOneTurnsTheKartByTheStep() {
		// Each world tick of the object routes its slot here (SpriteNode.update).
		float zoom = SceneRenderer.zoom;
		ActionDispatcher.dispatchBySlot(16, node.stateSlot, node);
		ActionDispatcher.dispatchBySlot(16, node.stateSlot, node);
		assertEquals(zoom - 0.5F, SceneRenderer.zoom, 1e-5F);
	}
}

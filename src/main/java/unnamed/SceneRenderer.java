package unnamed;

import com.badlogic.gdx.math.Matrix4;

public class SceneRenderer {
	public static Unit[] karts;
	public static JointChain camera = new JointChain();
	public static boolean loaded = false;

	/**
	 * Computed at class initialization, so GameResources must be ready before SceneRenderer is
	 * first touched.
	 */
	static float modelRotation = GameResources.getInstance().getScaled(GameSettings.startRotation);
	static Vector3 eyePosition = new Vector3(0.0F, 80.0F, 290.0F);
	static Vector3 lookDirection = new Vector3(0.0F, 0.0F, -1.0F);
	static Vector3 upDirection = new Vector3(0.0F, 1.0F, 0.0F);

	static Filter viewMatrix = new Filter();
	static ByteWriter renderState = new ByteWriter();
	public static float[] combinedMatrix = new float[16];
	public static Matrix4 transformMatrix = new Matrix4();

	/**
	 * The parameters are unused; each call turns the model by one step about Y, as render draws it.
	 */
	public static void rotateModel(int index, short value, GameObject target) {
		modelRotation -= GameResources.getInstance().getScaled(GameSettings.rotationStep);
	}

	/**
	 * Builds one Kart per object type, only on the first call.
	 */
	public static void loadModels(GameObject target) {
		if (!loaded) {
			NativeBridge.getIns().nativeSendLoadingBarMsg((byte) 0, 1, "", false);
			karts = new Unit[GameSettings.objectTypes.length];

			for (int index = 0; index < karts.length; index++) {
				CarModel model = GameSettings.objectTypes[index];
				model.loadModel();
				karts[index] = new Unit(model);
			}

			NativeBridge.getIns().nativeSendLoadingBarMsg((byte) 0, 2, "", false);
			loaded = true;
		}
	}

	/**
	 * Starts a 3D pass through the camera, the preview's and the track's (TileMap3d.draw): the 2D
	 * batch is closed, the camera's perspective (30 degrees, the world's width over height, 1 to
	 * 1000: the track takes the preview's, as no data names another) and view become what is
	 * drawn through, and the render state, with depth test and writes on, is set. The pass ends
	 * by opening the batch again.
	 */
	static void beginPass(Canvas2 canvas, JointChain camera, ByteWriter renderState) {
		// The 2D batch is closed for the 3D pass and reopened at the end, so a batch is open on
		// entry and exit.
		canvas.endBatch();
		// The cast avoids integer division in the aspect ratio.
		camera.getOutput().setPerspective(30, (float) GameTime.getInstance().worldState.width / GameTime.getInstance().worldState.height, 1.0f, 1000.0F);
		GlRenderState.viewProjection = camera.computeTransform();
		renderState.depthState.depthTest = true;
		renderState.depthState.depthWrite = true;
		canvas.setRenderState(renderState);
	}

	public static void render(Canvas2 canvas, short value, GameObject target) {
		eyePosition.set(GameResources.getInstance().getScaled(GameSettings.eyeX), GameResources.getInstance().getScaled(GameSettings.eyeY), GameResources.getInstance().getScaled(GameSettings.eyeZ));
		// Looks from the eye toward the origin.
		lookDirection.set(eyePosition).negate().normalize();
		// The camera holds references to these static vectors, not copies.
		camera.position = eyePosition;
		camera.forward = lookDirection;
		camera.up = upDirection;
		beginPass(canvas, camera, renderState);
		canvas.setClearDepth(1.0F);
		canvas.clear();
		loadModels(target);

		viewMatrix.setIdentity();
		viewMatrix.translate(GameResources.getInstance().getScaled(GameSettings.modelX), GameResources.getInstance().getScaled(GameSettings.modelY), GameResources.getInstance().getScaled(GameSettings.modelZ));
		viewMatrix.rotateY(modelRotation);

		int index = (int) GameResources.getInstance().getScaled(GameSettings.modelIndex);
		// Out-of-range settings fall back to model 0; karts must not be empty.
		if (index < 0 || index >= karts.length) {
			index = 0;
			System.out.println(GameSettings.modelIndex);
		}
		Unit kart = karts[index];
		
		GlRenderState.viewProjection.writeTo(combinedMatrix);
		transformMatrix.set(combinedMatrix);
		// The transform is set only for the reflection pass and cleared right after.
		SkyRenderer.getInstance().combinedOverride = transformMatrix;
		kart.renderReflection(canvas, viewMatrix, camera);
		SkyRenderer.getInstance().combinedOverride = null;
		canvas.beginBatch();
	}
}

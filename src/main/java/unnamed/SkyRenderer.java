/*
 * Draws a single model instance with libGDX's ModelBatch under fixed ambient and directional light
 * and a cubemap environment map. The lazily created singleton owns the camera, batch and
 * environment; render copies the actor's transform and the joint chain's pose into them, draws,
 * and then resets GL state that the canvas tracks.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Cubemap;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.CubemapAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.utils.DefaultShaderProvider;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;

public class SkyRenderer {
	private static SkyRenderer instance;
	public PerspectiveCamera camera;
	public Matrix4 combinedOverride;
	public ModelBatch modelBatch;
	protected Environment environment;
	Cubemap envMap;
	Quaternion rotation = new Quaternion();

	/**
	 * Get the singleton instance
	 * 
	 * @return The singleton.
	 */
	public static SkyRenderer getInstance() {
		if (instance == null)
			instance = new SkyRenderer();
		return instance;
	}

	public SkyRenderer() {
		camera = new PerspectiveCamera();
		modelBatch = new ModelBatch(new DefaultShaderProvider(
				Gdx.files.internal("assets/default.vertex.glsl"),
				Gdx.files.internal("assets/default.fragment.glsl")));
		environment = new Environment();
		environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.8f,
				0.8f, 1f, 1f));
		environment.add((new DirectionalLight()).set(0.8f, 0.8f, 1f, 0f, -1f,
				-0.3f));
		loadEnvironment("sunny");
	}

	/**
	 * Loads the six faces named basePath with the suffixes _PX, _NX, _PY, _NY, _PZ and _NZ plus
	 * .jpg from the internal assets folder and sets them as the environment map.
	 */
	public void loadEnvironment(String basePath) {
		FileHandle base = Gdx.files.internal("assets");
		envMap = new Cubemap(base.child(basePath + "_PX.jpg"),
				base.child(basePath + "_NX.jpg"),
				base.child(basePath + "_PY.jpg"),
				base.child(basePath + "_NY.jpg"),
				base.child(basePath + "_PZ.jpg"),
				base.child(basePath + "_NZ.jpg"), false);
		environment.set(new CubemapAttribute(CubemapAttribute.EnvironmentMap,
				envMap));
	}

	public void render(Canvas2 out, Actor2 inst, JointChain joints) {
		ModelInstance part = inst.modelInstance;
		Matrix4 transform = part.transform;
		transform.idt();
		inst.transform.writeTo(transform.val);
		camera.position.set(joints.position.x, joints.position.y,
				joints.position.z);
		camera.direction.set(joints.forward.x, joints.forward.y,
				joints.forward.z);
		camera.up.set(joints.up.x, joints.up.y, joints.up.z);
		// roll is in radians and is negated; a nonzero roll turns the up vector about the view
		// direction, e.g. a roll of 0.5 turns it by about -28.6 degrees.
		float angle = MathUtils.radiansToDegrees * -joints.roll;
		if (angle != 0f) {
			rotation.set(camera.direction, angle);
			camera.up.set(rotation.transform(camera.up));
		}
		// When combinedOverride is set, its matrix becomes the camera's combined matrix and
		// camera.update is skipped, so the pose set above does not feed into it.
		if (this.combinedOverride != null)
			this.camera.combined.set(combinedOverride);
		else
			this.camera.update();
		modelBatch.begin(camera);
		modelBatch.render(part, environment);
		modelBatch.end();
		// ModelBatch changes GL state outside the canvas, so depth, colour mask and the cached
		// program and texture ids are reset; -1 matches no real id.
		out.setDepthTest(true);
		out.setDepthWrite(true);
		out.setColorMask(true);
		((GlRenderBackend) out).currentProgram = -1;
		((GlRenderBackend) out).boundTextureId = -1;
	}
}

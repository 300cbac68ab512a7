/*
 * Feeds a matrix uniform with the camera view matrix times the renderable's world transform. It is
 * not global because the result differs per renderable.
 */
package unnamed;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.Setter;
import com.badlogic.gdx.math.Matrix4;

public class ViewMatrixSetter implements Setter {
	
	/**
	 * Reused on every call to avoid allocation, so the uniform value is only valid until the next
	 * set.
	 */
	final Matrix4 matrix = new Matrix4();
	@Override
	public boolean isGlobal (BaseShader shader, int inputID) {
		return false;
	}

	@Override
	public void set (BaseShader shader, int inputID, Renderable renderable, Attributes combinedAttributes) {
		shader.set(inputID, matrix.set(shader.camera.view).mul(renderable.worldTransform));
	}
}

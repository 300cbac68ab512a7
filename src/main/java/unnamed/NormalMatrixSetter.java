/*
 * Uploads the normal matrix, the inverse transpose of the renderable's world transform. It is
 * built in a Matrix3 field reused on every call, not allocated per renderable.
 */
package unnamed;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.math.Matrix3;

public class NormalMatrixSetter extends BaseShader.LocalSetter {
	private final Matrix3 normalMatrix = new Matrix3();
	@Override
	public void set(BaseShader shader, int inputID, Renderable renderable, Attributes combinedAttributes) {
		shader.set(inputID, normalMatrix.set(renderable.worldTransform).inv().transpose());
	}
}

/*
 * Feeds a shader uniform with the camera position. It is marked global because it depends only on
 * the camera, never on the renderable.
 */
package unnamed;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.Setter;

public class CameraPositionSetter implements Setter {

	@Override
	public boolean isGlobal (BaseShader shader, int inputID) {
		return true;
	}
	
	@Override
	public void set (BaseShader shader, int inputID, Renderable renderable, Attributes combinedAttributes) {
		// Passes the camera's own position vector with no temporary copy.
		shader.set(inputID, shader.camera.position);
	}
}

/*
 * Feeds a float shader uniform with the current screen width in pixels, read from Gdx.graphics on
 * each call.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.Setter;

public class ScreenWidthSetter implements Setter {

	@Override
	public boolean isGlobal (BaseShader shader, int inputID) {
		return true;
	}
	
	@Override
	public void set (BaseShader shader, int inputID, Renderable renderable, Attributes combinedAttributes) {
		// The cast makes the call use the float overload of set rather than an integer one.
		shader.set(inputID, (float) Gdx.graphics.getWidth());
	}
}

/*
 * Shader setter that reads ColorAttribute.Diffuse from the combined attributes and uploads its
 * colour to the given input, so that attribute must be present.
 */
package unnamed;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

public class DiffuseColorSetter extends BaseShader.LocalSetter {
	@Override
	public void set(BaseShader shader, int inputID, Renderable renderable, Attributes combinedAttributes) {
		shader.set(inputID, ((ColorAttribute)combinedAttributes.get(ColorAttribute.Diffuse)).color);
	}
}

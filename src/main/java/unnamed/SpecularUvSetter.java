/*
 * Uploads the specular texture attribute's UV transform as four values, in the order offsetU,
 * offsetV, scaleU, scaleV; needs TextureAttribute.Specular in the combined attributes.
 */
package unnamed;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

public class SpecularUvSetter extends BaseShader.LocalSetter {
	@Override
	public void set(BaseShader shader, int inputID, Renderable renderable, Attributes attributes) {
		final TextureAttribute attribute = (TextureAttribute)attributes.get(TextureAttribute.Specular);
		shader.set(inputID, attribute.offsetU, attribute.offsetV, attribute.scaleU, attribute.scaleV);
	}
}

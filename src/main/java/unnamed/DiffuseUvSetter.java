/*
 * Uploads the diffuse texture attribute's UV transform as four values, in the order offsetU,
 * offsetV, scaleU, scaleV; needs TextureAttribute.Diffuse in the attributes.
 */
package unnamed;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

public class DiffuseUvSetter extends BaseShader.LocalSetter {
	@Override
	public void set(BaseShader shader, int inputID, Renderable renderable, Attributes attributes) {
		final TextureAttribute attribute = (TextureAttribute)attributes.get(TextureAttribute.Diffuse);
		shader.set(inputID, attribute.offsetU, attribute.offsetV, attribute.scaleU, attribute.scaleV);
	}
}

/*
 * Binds the diffuse texture through the shader context's texture binder and sets the input to the
 * value bind returns; needs a TextureAttribute.Diffuse in the attributes.
 */
package unnamed;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

public class DiffuseTextureSetter extends BaseShader.LocalSetter {
	@Override
	public void set(BaseShader shader, int inputID, Renderable renderable, Attributes combinedAttributes) {
		shader.set(inputID, shader.context.textureBinder.bind(((TextureAttribute)combinedAttributes.get(TextureAttribute.Diffuse)).textureDescription));
	}
}

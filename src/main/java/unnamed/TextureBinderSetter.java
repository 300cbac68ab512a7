/*
 * Binds the Normal texture attribute through the context's texture binder and sets uniform inputID
 * to the bound unit. Unlike the environment-map setter, it does not check that the attribute
 * exists.
 */
package unnamed;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.LocalSetter;

public class TextureBinderSetter extends LocalSetter
{
	@Override
	public void set( BaseShader shader , int inputID ,  Renderable renderable , Attributes combinedAttributes )
	{
		shader.set( inputID , shader.context.textureBinder.bind( ( ( TextureAttribute)combinedAttributes.get( TextureAttribute.Normal ) ).textureDescription ) );
	}
};

/*
 * Passes the Normal texture attribute's UV transform to uniform inputID as four floats in this
 * order: offsetU, offsetV, scaleU, scaleV. The attribute is not checked for presence.
 */
package unnamed;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.LocalSetter;

public class TextureOffsetSetter extends LocalSetter
{
	@Override
	public void set( BaseShader shader , int inputID ,  Renderable renderable , Attributes combinedAttributes )
	{
		TextureAttribute attribute = ( ( TextureAttribute)combinedAttributes.get( TextureAttribute.Normal ) );

		shader.set( inputID , attribute.offsetU, attribute.offsetV, attribute.scaleU, attribute.scaleV);
	}
};

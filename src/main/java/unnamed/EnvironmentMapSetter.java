/*
 * Binds the renderable's EnvironmentMap cubemap through the shader context's texture binder and
 * sets uniform inputID to the unit that bind returns. If the combined attributes have no
 * EnvironmentMap, the uniform is not set for that renderable.
 */
package unnamed;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.CubemapAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.LocalSetter;

public class EnvironmentMapSetter extends LocalSetter
{
	@Override
	public void set( BaseShader shader , int inputID ,  Renderable renderable , Attributes combinedAttributes )
	{
		if ( combinedAttributes.has( CubemapAttribute.EnvironmentMap) )
		{
			shader.set( inputID , shader.context.textureBinder.bind( ( ( CubemapAttribute)combinedAttributes.get( CubemapAttribute.EnvironmentMap ) ).textureDescription ) );
		}
	}
};

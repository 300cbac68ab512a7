/*
 * Wraps a reflected field and keeps its element type: generic parameter 1, the value type, for
 * ObjectMap or Map fields, and parameter 0 for other fields.
 */
package unnamed;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.Field;

import java.util.Map;

public class ReflectedField
{

	public Field field;

	public Class elementType;

	public ReflectedField( Field f )
	{
		field = f;

		elementType = field.getElementType( ( !ClassReflection.isAssignableFrom( ObjectMap.class , field.getType() ) && !ClassReflection.isAssignableFrom( Map.class , field.getType() ) ) ? 0 : 1 );
	}

};

/*
 * Supplies pooled libGDX Array instances, building a new one when none is free.
 */
package unnamed;

import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/**
 * Object pool that instantiates new arrays when empty.
 */
public class ArrayPool2 extends Pool<Array>
{
	public ArrayPool2 (DecalBatch batch, int initialCapacity)
	{
		super(initialCapacity);
		this.batch = batch;
	}
	
	final DecalBatch batch;
	
	@Override
	protected Array newObject ()
	{
		// Unordered array with a starting capacity of 100.
		return new Array(false,100);
	}
}

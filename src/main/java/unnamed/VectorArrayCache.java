/*
 * Hands out one array of new vectors per size. The array is built on the first request, and later
 * requests for that size get the same array, so every caller shares its contents.
 */
package unnamed;

import java.util.Hashtable;

public class VectorArrayCache {
	
	private final Hashtable cache = new Hashtable();
	
	public Vector2D[] getArray(int dimension) {
		
		if(!this.cache.containsKey(new Integer(dimension))) {
			
			Vector2D[] array = createArray(dimension);
			VectorArrayHolder holder = new VectorArrayHolder(array);
			this.cache.put(new Integer(dimension), holder);
		}
		
		VectorArrayHolder holder = (VectorArrayHolder)this.cache.get(new Integer(dimension));
		
		return holder.vectors;
	}
	
	/**
	 * Each slot gets its own new Vector2D, and a negative dimension throws
	 * NegativeArraySizeException.
	 */
	protected Vector2D[] createArray(int dimension) {
		Vector2D[] array = new Vector2D[dimension];

		for(int i=0;i<array.length;i++) {
			array[i] = new Vector2D();
		}
		return array;
	}
}

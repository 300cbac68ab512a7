package unnamed;

import java.util.Hashtable;

public class VectorArrayCache {
	
	private final Hashtable cache = new Hashtable();
	
	/**
	 * Returns the same array for a dimension on every call, so callers share its vectors. A
	 * negative dimension throws.
	 */
	public StateBlock[] getArray(int dimension) {
		
		if(!this.cache.containsKey(new Integer(dimension))) {
			
			StateBlock[] array = createArray(dimension);
			VectorArrayHolder holder = new VectorArrayHolder(array);
			this.cache.put(new Integer(dimension), holder);
		}
		
		VectorArrayHolder holder = (VectorArrayHolder)this.cache.get(new Integer(dimension));
		
		return holder.vectors;
	}
	
	protected StateBlock[] createArray(int dimension) {
		StateBlock[] array = new StateBlock[dimension];

		for(int i=0;i<array.length;i++) {
			array[i] = new StateBlock();
		}
		return array;
	}
}

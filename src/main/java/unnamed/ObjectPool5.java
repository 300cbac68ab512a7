/*
 * Stack-style pool of PooledObject items: get hands out the item at top and advances it, set moves
 * top back and stores the returned item there. When exhausted, the array is replaced by a new one
 * of double size filled with fresh items.
 */
package unnamed;

public class ObjectPool5 implements ValueHolder {

	private int capacity;
	private int top = 0;
	private PooledObject[] items = null;
	public PoolSource factory;

	
	public ObjectPool5(int initCapacity, PoolSource factory){
		this.factory = factory;
		allocate(initCapacity);
	}

	private void allocate(int initCapacity){
		items = new PooledObject[initCapacity];
	
		for(int index = 0; index < initCapacity; index++){
			items[index] = new PooledObject(factory);
		}

		capacity = items.length;
	}
	

	public final Object get(){
		if(top >= capacity){
			allocate(capacity*2);
		}
		return items[top++];
	}
	

	public final void set(Object item){
		// Returns are pushed back at the top, so each set must pair with an earlier get.
		items[--top] = (PooledObject) item;
	}

}

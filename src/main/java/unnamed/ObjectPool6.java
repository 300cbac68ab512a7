package unnamed;

/**
 * Fixed-size pool of ShortValue items, each storing its own array index. obtain hands out the most
 * recently released index first, then unused slots in order. Subclasses supply createItem.
 */
public abstract class ObjectPool6
{
	public ShortValue[] items;

	public short[] freeIndexes;

	public int capacity;

	public short nextNew = 0;
	public short freeCount = 0;

	public ObjectPool6( int capacity )
	{
		this.capacity = capacity;

		allocateAll( capacity );
		reset();
	}

	public void allocateAll( int size )
	{
		items = new ShortValue[size];
		freeIndexes = new short[size];

		short i = 0;

		for ( ; i < capacity ; i++)
		{
			items[i] = createItem();
			items[i].setValue( i );
		}
	}

	public void release( ShortValue item )
	{
		freeIndexes[freeCount++] = item.getValue();
	}

	public abstract ShortValue createItem();

	public ShortValue obtain()
	{
		// Returns null once every slot has been handed out and none is released.
		return freeCount > 0 ? items[freeIndexes[--freeCount]] : nextNew < capacity ? items[nextNew++] : null;
	}

	public void reset()
	{
		// Items are not rebuilt; handing out simply restarts from slot 0.
		nextNew = 0;
		freeCount = 0;
	}

};

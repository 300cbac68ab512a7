/*
 * A growable last-in-first-out stack of TreeNode references. push doubles the array when it is
 * full and copies the old entries across. pop returns the top entry without clearing its slot.
 * clear only resets count, leaving old references in the array.
 */
package unnamed;

public class ObjectPool7 
{
	private int count;
	private TreeNode[] items;
	private int capacity;
	
	public ObjectPool7(int size) 
	{
		items = new TreeNode[size];
		count = 0;
		capacity = size;
	}
	
	public void clear() 
	{
	    count = 0;
	}
	
	public void push(TreeNode cell) 
	{		
		if (count == capacity) 
		{
			TreeNode[] old = items;
			items = new TreeNode[capacity * 2];
			capacity = items.length;
			System.arraycopy(old, 0, items, 0, old.length);
		}			
		
		items[count++] = cell;
	}
	
	public TreeNode pop() 
	{
		assert(count > 0);
		return items[--count];
	}
	
	public int size() 
	{
		return count;
	}
}

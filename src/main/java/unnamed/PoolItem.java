/*
 * A poolable record of elapsed time, deadline and count. reset restores the constructor's state,
 * with deadline at Integer.MAX_VALUE.
 */
package unnamed;

import com.badlogic.gdx.utils.Pool.Poolable;

public class PoolItem implements Poolable {
	
	public float elapsed;
	public int deadline;
	public int count;

	PoolItem() {
		deadline = Integer.MAX_VALUE;
	}

	@Override
	public void reset() {
		elapsed = 0;
		deadline = Integer.MAX_VALUE;
		count = 0;
	}
}

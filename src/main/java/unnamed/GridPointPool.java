/*
 * Pools GridPoint2 instances, creating empty ones when the pool is empty, and keeps the Bresenham2
 * given at construction.
 */
package unnamed;

import com.badlogic.gdx.math.Bresenham2;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.utils.Pool;

public class GridPointPool extends Pool<GridPoint2> {
	final Bresenham2 bresenham;

	public GridPointPool (Bresenham2 bresenham) {
		this.bresenham = bresenham;
	}

	@Override
	protected GridPoint2 newObject () {
	 
		 return new GridPoint2();
	}
}

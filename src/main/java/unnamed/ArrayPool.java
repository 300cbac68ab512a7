package unnamed;

import com.badlogic.gdx.graphics.g3d.decals.CameraGroupStrategy;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/**
 * <p>
 * Pool of Arrays. Don't create new Arrays every frame, reuse a pool of them.
 * </p>
 */
public class ArrayPool extends Pool {


        final CameraGroupStrategy strategy;

        public ArrayPool (CameraGroupStrategy strategy, int initialCapacity) {
		super(initialCapacity);		
		this.strategy = strategy;
	}

	@Override
	protected Array newObject () {
		return new Array();
	}
}

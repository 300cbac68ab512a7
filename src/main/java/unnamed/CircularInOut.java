/*
 * Circular ease in-out: doubling a splits the curve at 0.5, and a = 0.75 becomes -0.5 after the
 * shift, giving about 0.933.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;

public class CircularInOut extends Interpolation {
	@Override
	public float apply(float a) {
		a*=2;
		if (a <= 1)
		{
			return (1 - (float)Math.sqrt(1 - a * a)) / 2;
		}
		a-=2;
		return ((float)Math.sqrt(1 - a * a) + 1) / 2;
	}
}

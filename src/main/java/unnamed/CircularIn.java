/*
 * Circular ease-in curve, 1 - sqrt(1 - a²), so a progress of 0.5 gives about 0.134.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;

public class CircularIn extends Interpolation {
	@Override
	public float apply (float a) {
		return 1 - (float)Math.sqrt(1 - a * a);
	}
}

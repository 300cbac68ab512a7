/*
 * Circular ease-out: shifts a down by one, then takes sqrt(1 - a²), so a = 0.5 gives about 0.866.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;

public class CircularOut extends Interpolation {
	@Override
	public float apply(float a) {
		a--;
		return (float) Math.sqrt(1 - a * a);
	}
}

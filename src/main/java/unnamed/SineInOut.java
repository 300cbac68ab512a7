/*
 * Sine ease in-out, (1 - cos πa)/2, so a = 0.25 gives about 0.146.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

public class SineInOut extends Interpolation {
	@Override
	public float apply (float a) {
		return (1 - MathUtils.cos(MathUtils.PI * a)) / 2;
	}
}

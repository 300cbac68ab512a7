/*
 * Smootherstep curve 6a⁵ - 15a⁴ + 10a³ in Horner form, clamped to 0 to 1, so a = 0.5 gives 0.5.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

public class Smoother extends Interpolation {
	@Override
	public float apply (float a) {
		return MathUtils.clamp(a * a * a * (a * (a * 6 - 15) + 10), 0, 1);
	}
}

/*
 * Sine ease-out, sin(πa/2), so a = 0.5 gives about 0.707.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

public class SineOut extends Interpolation {
	@Override
	public float apply (float a) {
		return MathUtils.sin(MathUtils.PI * a / 2);
	}
}

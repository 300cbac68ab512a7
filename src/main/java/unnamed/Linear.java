/*
 * Identity interpolation: the output equals the progress, so 0.3 maps to 0.3.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;

public class Linear extends Interpolation {
	@Override
	public float apply (float a) {
		return a;
	}
}

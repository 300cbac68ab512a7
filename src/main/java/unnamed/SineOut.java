package unnamed;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

public class SineOut extends Interpolation {
	@Override
	public float apply (float a) {
		return MathUtils.sin(3.1415927f * a / 2);
	}
}

/*
 * Actor whose RGBA tint is held as four ints and loaded from a reader, followed by an optional
 * tween. When a tween is set, each draw first recomputes all four channels by linear interpolation
 * at the instanceAlpha fraction. The parent draw then runs and can read the result through
 * getTint.
 */
package unnamed;

public abstract class AnimatedTintedActor extends ColorTintedActor {
	public int red, green, blue, alpha;
	public TintTween tween;

	public void copyTo(AnimatedTintedActor other) {
		super.copyTo(other);
		other.red = this.red;
		other.green = this.green;
		other.blue = this.blue;
		other.alpha = this.alpha;

		// Assigns the reference, so both actors share one tween object.
		other.tween = this.tween;
	}

	@Override
	public void draw(Canvas2 pen, float instanceAlpha) {
		if (tween != null) {
			// Example: redFrom 0, redTo 200, instanceAlpha 0.25 gives red 50; the int cast
			// truncates fractions.
			red = (int) (tween.redFrom + (tween.redTo - tween.redFrom) * instanceAlpha);
			green = (int) (tween.greenFrom + (tween.greenTo - tween.greenFrom) * instanceAlpha);
			blue = (int) (tween.blueFrom + (tween.blueTo - tween.blueFrom) * instanceAlpha);
			alpha = (int) (tween.alphaFrom + (tween.alphaTo - tween.alphaFrom) * instanceAlpha);
		}
		super.draw(pen, instanceAlpha);
	}

	@Override
	public void getTint(short[] outColor) {
		if (outColor != null) {
			outColor[0] = (short) red;
			outColor[1] = (short) green;
			outColor[2] = (short) blue;
			outColor[3] = (short) alpha;
		}
	}

	@Override
	public void load(DataReader reader) {
		super.load(reader);
		red = reader.readInt();
		green = reader.readInt();
		blue = reader.readInt();
		alpha = reader.readInt();
		// A flag byte of 1 means tween data follows; any other value leaves tween as it was.
		if (reader.readByte() == 1) {
			tween = new TintTween();
			tween.read(reader);
		}
	}
}

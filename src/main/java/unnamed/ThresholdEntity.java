/*
 * Renders its sequence only when Canvas2.passesThreshold accepts threshold. Type id 22; threshold
 * defaults to 10 until load reads a short.
 */
package unnamed;

public class ThresholdEntity extends Sequence {

	public int threshold = 10;
	@Override
	public int getTypeId () {
		return 22;
	}

	@Override
	public void load (DataReader in) {
		super.load(in);
		threshold = in.readShort();
	}

	@Override
	public void render (Canvas2 canvas) {

		if(Canvas2.passesThreshold(threshold)) {
			super.render(canvas);
		}
	}

}

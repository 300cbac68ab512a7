package unnamed;

/**
 * A frame in the 3D scene (AnimFrame) that carries its own camera, aimed from the thing it
 * watches: a kart's rear or front view (KartView).
 */
public class ViewBase extends AnimFrame {
	/** The view's own camera. */
	public JointChain camera = new JointChain();

	/**
	 * The camera is built with the field, one per view.
	 */
	public ViewBase(Stage2 stage) {
		super(stage);
	}
}

/*
 * Renders the scene from a camera placed at a kart's first wheel, using one of two fixed
 * directions chosen by rearView.
 */
package unnamed;

public class KartView extends ViewBase {
	boolean rearView = true;
	Unit kart = null;

	public KartView(Stage2 surface, Unit kart, boolean rearView) {
		super(surface);
		setFlag(2048, true);
		surface.enabled = true;
		this.kart = kart;
		this.rearView = rearView;
	}

	@Override
	public void update(int delta) {
	}

	/**
	 * 画面刷新
	 * @param canvas 画布
	 */
	@Override
	public void draw(Canvas2 canvas) {
		// Nothing is drawn while isWithinWindow reports true for the kart's lap progress with 1000
		// and 200; after drawing, a false result for 500 and 200 sets animateFlagLM.
		if (GameScreen.instance.isWithinWindow(kart.lapProgress, 1000, 200))
			return;
		
		{
			camera.orthonormalize();
			camera.lookAtVector(kart.wheelModels[0].position);
			camera.moveForward(0.5f);
			if (rearView)
				camera.setDirection(0, 60, 70);
			else
				camera.setDirection(0, 10, -50);
			
		}
		ViewRenderer.drawCamera(camera, this, transform);
		super.draw(canvas);
		if (!GameScreen.instance.isWithinWindow(kart.lapProgress, 500, 200)) {
			GameScreen.instance.animateFlagLM = true;
		}
	}
}

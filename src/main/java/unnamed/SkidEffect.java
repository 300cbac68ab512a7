package unnamed;

/**
 * A kart's skid mark while a rear wheel skids, placed behind the body by the kart (Unit.render)
 * and drawn facing the camera as the exhaust is.
 */
public class SkidEffect extends ExhaustEffect {
	/**
	 * Behaves as ExhaustEffect; this type adds no state or code of its own.
	 */
	public SkidEffect(Stage2 stage, Unit owner) {
		super(stage, owner);
	}
}

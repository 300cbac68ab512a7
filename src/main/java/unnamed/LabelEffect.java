package unnamed;

/**
 * A label drawn beside the player's kart (the debug spin-attack marks): number 1 or 2. Drawn
 * facing the camera as the exhaust is.
 */
public class LabelEffect extends ExhaustEffect {
	public LabelEffect(Stage2 stage, Unit owner, int number) {
		// The number is not kept, so labels 1 and 2 draw alike, as the exhaust does.
		super(stage, owner);
	}
}

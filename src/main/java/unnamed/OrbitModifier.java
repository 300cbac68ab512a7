/*
 * Moves an actor around an ellipse centred where the actor stands when execute runs. execute
 * chooses the radii from scaled resource values and resolves the start and end angles in degrees.
 * It then places the actor at the start point and registers itself as the actor's active modifier.
 * Each step then places the actor at start angle ± progress and adds the increment. moveTo resets
 * progress and, going backward, swaps the endpoints and flips the direction.
 */
package unnamed;

public class OrbitModifier extends Modifier2 {
	public float radiusX;
	public float radiusY;
	public float centerX;
	public float centerY;
	public short startAngleRef;
	public short endAngleRef;
	boolean reversed;
	float startAngle;
	float endAngle;

	public OrbitModifier() {
		startAngleRef = 0;
		endAngleRef = 0;
		reversed = false;
		startAngle = 0;
		endAngle = 359;
	}

	@Override
	public void execute(GameResources resources, ActionContext context, Continuation continuation) {
		GameObject actor = context.getObject();
		if (actor != null) {
			centerX = actor.getX();
			centerY = actor.getY();
			switch (mode) {
			case 0:
				// In mode 0 the radius is the scaled start point minus the actor's position. A
				// start at (150, 100) with the actor at (100, 100) gives radii 50 and 0.
				radiusX= resources.getScaled(startX) - actor.getX();
				radiusY= resources.getScaled(startY) - actor.getY();
				break;
			case 1:
				radiusX = resources.getScaled(startX);
				radiusY= resources.getScaled(startY);
				break;
			default:
				break;
			}
			if (startAngleRef != 0) {
				startAngle = GameResources.getInstance().getScaled(startAngleRef);
			}
			// Without an end reference, the orbit covers a full turn from the start angle.
			endAngle = startAngle + 360;
			if (endAngleRef != 0) {
				endAngle = GameResources.getInstance().getScaled(endAngleRef);
			}
			distance = endAngle - startAngle;
			// Wraps the span to non-negative degrees. For example, start 300 and end 60 give -240,
			// then 120.
			while (distance < 0)
				distance += 360;

			float startOffsetX = radiusX * MathHelper.cos(MathHelper.toRadians(startAngle));
			float startOffsetY = radiusY * MathHelper.sin(MathHelper.toRadians(startAngle));
			float endOffsetX = radiusX * MathHelper.cos(MathHelper.toRadians(endAngle));
			float endOffsetY = radiusY * MathHelper.sin(MathHelper.toRadians(endAngle));

			actor.setPosition(centerX + startOffsetX, centerY + startOffsetY);
			startPos.set(centerX + startOffsetX, centerY + startOffsetY);
			endPos.set(centerX + endOffsetX, centerY + endOffsetY);
			moveTo(actor, endOffsetX, endOffsetY, false);
			actor.activeModifier = this;
		}
		continuation.proceed();
	}

	/**
	 * Progress counts in degrees, added per step by the speed value or by 1 when speedSource is 0.
	 */
	@Override
	public void step(GameObject actor) {
		float angle=startAngle;
		if (reversed ) {
			// Progress is the number of degrees moved since the last moveTo; it is subtracted when
			// reversed.
			angle -= progress;
		}else{
			angle  += progress;
		}
		float offsetX = radiusX * MathHelper.cos(MathHelper.toRadians(angle));
		float offsetY = radiusY * MathHelper.sin(MathHelper.toRadians(angle));
		actor.setPosition(offsetX + centerX, offsetY + centerY);
		float increment = 1;
		if (speedSource != 0)
			increment = GameResources.getInstance().getScaled(speedSource);
		progress += increment;
	}

	@Override
	public void moveTo(GameObject actor, float targetX, float targetY, boolean backward) {
		progress = 0;
		// Each backward call toggles the direction, so two backward calls restore the original
		// orientation.
		reversed = (backward ? !reversed : reversed);
		if (backward) {
			float angle = startAngle;
			startAngle = endAngle;
			endAngle = angle;
			Vector2D swap = startPos;
			startPos = endPos;
			endPos = swap;
		}
	}

	@Override
	public void readExtra(DataReader reader) {
		startAngleRef = reader.readShort();
		endAngleRef = reader.readShort();
	}

}

/*
 * Touch and selection checks through InputState. They test sprites or the touch point against a
 * rectangle (arguments 0 to 3), a radius (argument 0) or a ring (arguments 0 and 1). checkActor
 * uses the secondary sprite, and an object without the needed sprite fails the check.
 */
package unnamed;

/**
 * 动画条件
 */
public class SequenceCondition extends TriggerCondition {
	@Override
	public boolean checkGlobal() {
		return InputState.hasSelection();
	}

	@Override
	public boolean checkObject(GameObject s) {
		s.setParams(this.arguments);

		Sprite2 spt = s.getSprite();

		return spt != null ? InputState.isActorInRect(spt, this.arguments[0],
				this.arguments[1], this.arguments[2], this.arguments[3]) : false;
	}

	@Override
	public boolean checkLocal() {
		return InputState.isTouchInRect(this.arguments[0], this.arguments[1],
				this.arguments[2], this.arguments[3]);
	}

	@Override
	public boolean checkActor(GameObject s) {
		Sprite2 spt = s.getSecondarySprite();

		if (spt != null) {
			return InputState.isActorWithinRadius(spt, this.arguments[0]);
		}
		return false;
	}

	@Override
	public boolean checkSubject(GameObject s) {
		Sprite2 spt = s.getSprite();

		if (spt != null) {
			return InputState.isActorInRing(spt, this.arguments[0], this.arguments[1]);
		}
		return false;
	}
}

package unnamed;

/**
 * 动画条件
 */
public class SequenceCondition extends Condition {
	@Override
	public boolean evaluate() {
		return Conditions.check();
	}

	@Override
	public boolean evaluate(GameObject s) {
		// The params are handed to the object before its sprite is read.
		s.setParams(this.params);

		Sprite2 spt = s.getSprite();

		// Without a sprite the result is false. The first four params are the bounds.
		return spt != null ? Conditions.checkBounds(spt, this.params[0],
				this.params[1], this.params[2], this.params[3]) : false;
	}

	@Override
	public boolean evaluateRegion() {
		return Conditions.checkRect(this.params[0], this.params[1],
				this.params[2], this.params[3]);
	}

	@Override
	public boolean evaluateDistance(GameObject s) {
		// Uses the secondary sprite, not the main one.
		Sprite2 spt = s.getSecondarySprite();

		if (spt != null) {
			return Conditions.checkDistance(spt, this.params[0]);
		}
		return false;
	}

	@Override
	public boolean evaluateRange(GameObject s) {
		Sprite2 spt = s.getSprite();

		if (spt != null) {
			return Conditions.checkRange(spt, this.params[0], this.params[1]);
		}
		return false;
	}
}

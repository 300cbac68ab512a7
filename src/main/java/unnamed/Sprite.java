package unnamed;

/**
 * Scene object type 1: plays one action of a SpriteAnimation in its box. An action is one of the
 * animation's poses, a list of steps, each a frame of the animation and the number of updates it
 * stays (the two bytes of the pose's lookup entry). Channels 1 and 2 mirror the frame across x and
 * across y (a guess from ChannelValueOp's two switches). The widgets that show an animation frame (LinkedActor, ItemEffect, ModuleWidget) hold
 * one and set its animation and action from their tables.
 */
public class Sprite extends ColorTintedActor {
	/** The animation shown; taken from GameResources by animId when first drawn if not set. */
	public SpriteAnimation animation;
	/** Index of the animation in GameResources' anims, or -1 for none. */
	public int animId = -1;
	/** The action (pose) played. */
	public int frame;
	/** The step of the action shown and the updates it has been shown for. */
	public int step, time;
	/** Channel bits: 1 mirrors across x, 2 across y. */
	public int channels;

	public int getTypeId() {
		return 1;
	}

	/**
	 * Reads the box, then the animation index (short, -1 for none), the action (short) and the
	 * channel bits (byte). The layout is a guess: no scene data ships.
	 */
	public void load(DataReader reader) {
		super.load(reader);
		// readShort is signed, so -1 (none) comes through as -1.
		animId = reader.readShort();
		frame = reader.readShort();
		channels = reader.readByte();
	}

	/** Plays action; restart starts it from its first step, otherwise the step goes on. */
	public void setFrame(int action, boolean restart) {
		frame = action;
		// Without restart, the old step and time are kept. update wraps a step that lies past the
		// new action's end.
		if (restart) {
			step = 0;
			time = 0;
		}
	}

	public void setChannel(int channel, boolean on) {
		if (on) {
			channels |= channel;
		} else {
			channels &= ~channel;
		}
	}

	/** Steps the action: each step stays for its count of updates (at least one), and the action loops. */
	public void update(int delta) {
		super.update(delta);
		// No animation, no lookup data, or an action out of range: nothing advances.
		if (animation == null || animation.lookupPointCount == null || frame < 0 || frame >= animation.lookupPointCount.length) {
			return;
		}
		int steps = animation.lookupPointCount[frame];
		if (steps <= 0) {
			return;
		}
		time++;
		// & 0xff reads the count as unsigned, 0 to 255, and a count of 0 still holds the step for
		// one update. The step >= steps test catches a step left over from a longer action.
		if (step >= steps || time >= Math.max(1, animation.lookupPoints[frame][(step << 1) + 1] & 0xff)) {
			// Wraps back to step 0, so the action loops.
			step = (step + 1) % steps;
			time = 0;
		}
	}

	/** Draws the animation frame of the current step at the box's corner, mirrored by the channels. */
	public void render(Canvas2 canvas) {
		// Taken once; later draws reuse it.
		if (animation == null && animId >= 0) {
			animation = GameResources.getInstance().takeAnim(animId);
		}
		if (animation == null) {
			return;
		}
		animation.ensureLoaded();
		if (animation.lookupPointCount == null) {
			return;
		}
		// A negative index means there is no frame to draw for this step.
		int shown = animation.getPartIndex(frame, step);
		if (shown < 0) {
			return;
		}
		// Push and pop pair up, so the draw's transform does not leak.
		canvas.pushTransform();
		animation.draw(canvas, 0, 0, shown, (channels & 1) != 0, (channels & 2) != 0);
		canvas.popTransform();
	}

	/** Copies made so far; each copy is named with this count. */
	public static int copyCount = 0;

	/** A sprite of the same animation, action and channels, started from the first step. */
	public GameObject copy() {
		// Counted before naming, so the first copy gets 1.
		copyCount++;
		Sprite c = new Sprite();
		copyTo(c);
		// step and time stay at 0 in the new sprite.
		c.animation = animation;
		c.animId = animId;
		c.frame = frame;
		c.channels = channels;
		c.setName(makeName(copyCount));
		return c;
	}
}

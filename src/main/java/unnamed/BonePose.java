package unnamed;

/**
 * The motion of a body over one time step: its centre of mass moves from c0 (angle a0) to c
 * (angle a); localCenter is the centre of mass in body coordinates, and alpha0 the fraction of the
 * step that c0 belongs to.
 */
public class BonePose {
	public final Vector2D localCenter = new Vector2D();
	public final Vector2D c0 = new Vector2D();
	public final Vector2D c = new Vector2D();
	public float a0;
	public float a;
	public float alpha0;

	public final BonePose set(BonePose other) {
		localCenter.set(other.localCenter);
		c0.set(other.c0);
		c.set(other.c);
		a0 = other.a0;
		a = other.a;
		alpha0 = other.alpha0;
		return this;
	}

	/** Keeps a0 within -pi..pi, moving a with it. */
	public final void normalize() {
		// d is a whole number of turns: a0 7 gives d 2 pi and a0 about 0.717. a moves by the same
		// d, so a - a0 is kept.
		float d = 6.2831855F * (float) Math.floor(a0 / 6.2831855F);
		a0 -= d;
		a -= d;
	}

	/** The body transform at fraction beta of the step (0 gives c0, 1 gives c). */
	public final void interpolate(Transform2 xf, float beta) {
		// beta 0.25 puts the centre a quarter of the way from c0 to c.
		xf.position.x = (1.0F - beta) * c0.x + beta * c.x;
		xf.position.y = (1.0F - beta) * c0.y + beta * c.y;
		xf.rotation.setAngle((1.0F - beta) * a0 + beta * a);
		Rotation2D r = xf.rotation;
		// Takes off the rotated localCenter, so position is the body origin and not the centre of
		// mass.
		xf.position.x -= r.cos * localCenter.x - r.sin * localCenter.y;
		xf.position.y -= r.sin * localCenter.x + r.cos * localCenter.y;
	}

	/** Moves the start of the sweep forward to fraction alpha. */
	public final void advance(float alpha) {
		// beta is alpha measured on the rest of the step after alpha0: alpha0 0.5, alpha 0.75
		// gives beta 0.5. alpha0 must stay below 1.
		float beta = (alpha - alpha0) / (1.0F - alpha0);
		c0.x += beta * (c.x - c0.x);
		c0.y += beta * (c.y - c0.y);
		a0 += beta * (a - a0);
		alpha0 = alpha;
	}
}

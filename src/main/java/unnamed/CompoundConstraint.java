/*
 * Holds a ring of bodies to the area their centres enclosed at creation, and creates one distance
 * joint per neighbouring pair through the world. For velocities, applyTo warm-starts with the
 * stored impulse, and apply adds the impulse that stops the area from changing. push spreads each
 * impulse along each body's neighbour chord. For positions, test moves bodies along edge normals
 * to restore the area and reports done once every move is small. Bodies reach the solver arrays
 * through islandIndex.
 */
package unnamed;

/**
 * Constant-volume joint (type 11, made from a CompoundDef): the ring of bodies keeps the area
 * their centres enclosed when it was made, like a soft ball; each body is held to the next by a
 * distance joint (SpringConstraint) that this joint adds to the world.
 */
public class CompoundConstraint extends Behavior2 {
	private final PhysicsBody[] bodies;
	private final float targetVolume;
	private final Behavior2[] distanceJoints;
	private float impulse;
	private Vector2D[] normals;

	protected CompoundConstraint(PhysicsWorld world, CompoundDef def) {
		super(world.getContext(), def);
		bodies = def.bodies;
		normals = new Vector2D[bodies.length];
		for (int i = 0; i < bodies.length; i++) {
			normals[i] = new Vector2D();
		}
		float area = 0.0F;
		for (int i = 0; i < bodies.length; i++) {
			Vector2D a = bodies[i].getWorldCenter();
			Vector2D b = bodies[(i + 1) % bodies.length].getWorldCenter();
			// Shoelace sum, whose half is the signed area, positive for counter-clockwise order.
			// Example: unit square (0,0),(1,0),(1,1),(0,1) gives terms 0, 1, 1, 0, so the area is
			// 1.
			area += a.x * b.y - b.x * a.y;
		}
		targetVolume = 0.5F * area;
		distanceJoints = new Behavior2[bodies.length];
		for (int i = 0; i < bodies.length; i++) {
			PhysicsBody next = bodies[(i + 1) % bodies.length];
			LineSegment link = new LineSegment();
			// Each link is anchored at the two bodies' current world centres.
			link.setEndpoints(bodies[i], next, bodies[i].getWorldCenter(), next.getWorldCenter());
			link.frequency = def.frequency;
			link.damping = def.damping;
			distanceJoints[i] = world.createBehavior(link);
		}
	}

	/** The distance joints between neighbours, which the world also holds. */
	public Behavior2[] getDistanceJoints() {
		return distanceJoints;
	}

	private float area(SolverState data) {
		float area = 0.0F;
		for (int i = 0; i < bodies.length; i++) {
			Vector2D a = data.positions[bodies[i].islandIndex].position;
			Vector2D b = data.positions[bodies[(i + 1) % bodies.length].islandIndex].position;
			area += a.x * b.y - b.x * a.y;
		}
		return 0.5F * area;
	}

	@Override
	public void applyTo(SolverState data) {
		if (data.step.warmStarting) {
			// The last step's impulse is rescaled by the ratio of time steps before it is applied
			// again.
			impulse *= data.step.dtRatio;
			push(data, impulse);
		} else {
			impulse = 0.0F;
		}
	}

	/** Applies lambda to every body along the outward normal of its neighbours' chord. */
	private void push(SolverState data, float lambda) {
		int n = bodies.length;
		for (int i = 0; i < n; i++) {
			Vector2D prev = data.positions[bodies[(i + n - 1) % n].islandIndex].position;
			Vector2D next = data.positions[bodies[(i + 1) % n].islandIndex].position;
			Velocity v = data.velocities[bodies[i].islandIndex];
			float dx = next.x - prev.x;
			float dy = next.y - prev.y;
			float invMass = bodies[i].invMass;
			// The area's gradient at body i is half the chord from prev to next, turned a quarter
			// clockwise. The impulse moves the body along it, weighted by inverse mass.
			v.linear.x += invMass * lambda * 0.5F * dy;
			v.linear.y += invMass * lambda * -0.5F * dx;
		}
	}

	@Override
	public void apply(SolverState data) {
		int n = bodies.length;
		float crossMassSum = 0.0F;
		float dotMassSum = 0.0F;
		for (int i = 0; i < n; i++) {
			Vector2D prev = data.positions[bodies[(i + n - 1) % n].islandIndex].position;
			Vector2D next = data.positions[bodies[(i + 1) % n].islandIndex].position;
			Velocity v = data.velocities[bodies[i].islandIndex];
			float dx = next.x - prev.x;
			float dy = next.y - prev.y;
			// dotMassSum is the mass-weighted squared gradient. crossMassSum is twice the rate of
			// area change from the current velocities.
			dotMassSum += (dx * dx + dy * dy) * bodies[i].invMass;
			crossMassSum += v.linear.x * dy - v.linear.y * dx;
		}
		// Zero happens when every body has zero inverse mass or every chord has zero length; no
		// impulse can then change the area.
		if (dotMassSum == 0.0F) {
			return;
		}
		float lambda = -2.0F * crossMassSum / dotMassSum;
		impulse += lambda;
		push(data, lambda);
	}

	@Override
	public boolean test(SolverState data) {
		int n = bodies.length;
		float perimeter = 0.0F;
		for (int i = 0; i < n; i++) {
			Vector2D a = data.positions[bodies[i].islandIndex].position;
			Vector2D b = data.positions[bodies[(i + 1) % n].islandIndex].position;
			float dx = b.x - a.x;
			float dy = b.y - a.y;
			float dist = (float) Math.sqrt(dx * dx + dy * dy);
			// Neighbours at the same place use a length of 1, which avoids a division by zero and
			// gives a zero normal.
			if (dist < 1.1920929E-7F) {
				dist = 1.0F;
			}
			normals[i].set(dy / dist, -dx / dist);
			perimeter += dist;
		}
		if (perimeter == 0.0F) {
			return true;
		}
		float deltaArea = targetVolume - area(data);
		// The missing area spread over the perimeter gives how far each edge must move outward.
		float toExtrude = 0.5F * deltaArea / perimeter;
		boolean done = true;
		for (int i = 0; i < n; i++) {
			int next = (i + 1) % n;
			// Body next lies on edges i and next, so it moves along the sum of both edge normals.
			float dx = toExtrude * (normals[i].x + normals[next].x);
			float dy = toExtrude * (normals[i].y + normals[next].y);
			float lengthSquared = dx * dx + dy * dy;
			// A move longer than 0.2 (0.04 squared) is cut to 0.2.
			if (lengthSquared > 0.04F) {
				float scale = 0.2F / (float) Math.sqrt(lengthSquared);
				dx *= scale;
				dy *= scale;
			}
			// done is false if any move before the cut is longer than 0.005.
			if (lengthSquared > 0.005F * 0.005F) {
				done = false;
			}
			// Bodies with zero inverse mass are never moved.
			if (bodies[next].invMass > 0.0F) {
				Vector2D p = data.positions[bodies[next].islandIndex].position;
				p.x += dx;
				p.y += dy;
			}
		}
		return done;
	}
}

package unnamed;

/**
 * The physics world's shared working objects (PhysicsWorld.getContext()): the collision routines, the
 * pools the contacts of each pair of shape forms are taken from and given back to, and stacks of
 * temporary vectors, rotations and matrices for the joints (each pop is matched by a push of the
 * same count, in reverse order).
 */
public class PoolSource {
	private final Collision collision = new Collision();
	private final DistanceSolver distanceSolver = new DistanceSolver();
	private final ObjectPool5 circleContacts;
	private final ObjectPool polygonCircleContacts;
	private final ObjectPool9 edgePolygonContacts;
	private final ObjectPool8 chainPolygonContacts;
	private final VectorPool vectors = new VectorPool(64, 10);
	/**
	 * Fixed stacks: at most 16 rotations and 8 of each other kind may be out at once. Further pops
	 * run off the array.
	 */
	private final Rotation2D[] rotations = new Rotation2D[16];
	private int rotationCount;
	private final Matrix22[] matrices = new Matrix22[8];
	private int matrixCount;
	private final Vector32[] vectors32 = new Vector32[8];
	private int vector32Count;
	private final Matrix32[] matrices32 = new Matrix32[8];
	private int matrix32Count;

	public PoolSource() {
		circleContacts = new ObjectPool5(10, this);
		polygonCircleContacts = new ObjectPool(10, this);
		edgePolygonContacts = new ObjectPool9(10, this);
		chainPolygonContacts = new ObjectPool8(10, this);
		for (int i = 0; i < rotations.length; i++) {
			rotations[i] = new Rotation2D();
		}
		// One loop fills three arrays, so all three must keep length 8.
		for (int i = 0; i < matrices.length; i++) {
			matrices[i] = new Matrix22();
			vectors32[i] = new Vector32();
			matrices32[i] = new Matrix32();
		}
	}

	public Vector2D popVector() {
		return vectors.pop();
	}

	public void pushVectors(int count) {
		vectors.release(count);
	}

	public Rotation2D popRotation() {
		// A slot comes back holding whatever its last user left, so callers set it before reading.
		return rotations[rotationCount++];
	}

	public void pushRotations(int count) {
		rotationCount -= count;
	}

	public Matrix22 popMatrix() {
		return matrices[matrixCount++];
	}

	public void pushMatrices(int count) {
		matrixCount -= count;
	}

	public Vector32 popVector32() {
		return vectors32[vector32Count++];
	}

	public void pushVector32(int count) {
		vector32Count -= count;
	}

	public Matrix32 popMatrix32() {
		return matrices32[matrix32Count++];
	}

	public void pushMatrix32(int count) {
		matrix32Count -= count;
	}

	public Collision getCollision() {
		return collision;
	}

	public DistanceSolver getDistanceSolver() {
		return distanceSolver;
	}

	/**
	 * A contact for child ia of a and child ib of b, with the fixtures swapped where the contact
	 * form wants the other order; null when the two forms have no contact (edges and chains do
	 * not collide with circles or with each other).
	 */
	public ShapeContact createContact(RenderNode a, int ia, RenderNode b, int ib) {
		int typeA = a.getType();
		int typeB = b.getType();
		// Past this point only pairs with typeA at most typeB, or polygon-circle, remain.
		if (typeA > typeB && !(typeA == 1 && typeB == 0)) {
			// Each form pair is made with the lower-numbered form first, except polygon-circle.
			return createContact(b, ib, a, ia);
		}
		ShapeContact contact;
		if (typeA == 0 && typeB == 0) {
			contact = (ShapeContact) circleContacts.get();
		} else if (typeA == 0 && typeB == 1) {
			// Circle-polygon is turned round, so polygon-circle is the only order made.
			return createContact(b, ib, a, ia);
		} else if (typeA == 1 && typeB == 0) {
			contact = (ShapeContact) polygonCircleContacts.get();
		} else if (typeA == 1 && typeB == 1) {
			// Made fresh on each call rather than taken from a pool, and releaseContact puts it in
			// none.
			contact = new EffectAction(this);
		} else if (typeA == 1 && typeB == 2) {
			contact = (ShapeContact) edgePolygonContacts.get();
			// The edge or chain goes first inside the contact, the polygon second.
			contact.init(b, ib, a, ia);
			return contact;
		} else if (typeA == 1 && typeB == 3) {
			contact = (ShapeContact) chainPolygonContacts.get();
			contact.init(b, ib, a, ia);
			return contact;
		} else {
			// Circle with edge or chain, and any pair of edges or chains, get no contact.
			return null;
		}
		contact.init(a, ia, b, ib);
		return contact;
	}

	/** Gives a destroyed contact back to its pool. */
	public void releaseContact(ShapeContact contact) {
		// The pool is picked by class. A contact of none of these classes goes to no pool.
		if (contact instanceof PooledObject) {
			circleContacts.set(contact);
		} else if (contact instanceof ShapeContactHandler) {
			polygonCircleContacts.set(contact);
		} else if (contact instanceof PooledItem) {
			edgePolygonContacts.set(contact);
		} else if (contact instanceof RenderLayer) {
			chainPolygonContacts.set(contact);
		}
	}
}

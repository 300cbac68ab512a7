package unnamed;

/**
 * A chain of edges through vertices[0..vertexCount-1]; child i is the edge from vertex i to
 * vertex i + 1. It has no mass.
 */
public class ChainCollisionShape extends CollisionShape {
	public Vector2D[] vertices = new Vector2D[0];
	public int vertexCount;

	public ChainCollisionShape() {
		super((byte) 3);
		// A thin skin around the edges, handed on to each child edge by getEdge.
		radius = 0.01F;
	}

	@Override
	public int getChildCount() {
		// One edge fewer than vertices: 4 vertices give 3 edges, and no vertices give -1.
		return vertexCount - 1;
	}

	/** Sets edge to the child edge at index, with the neighbouring vertices as pointC and pointD. */
	public void getEdge(EdgeCollisionShape edge, int index) {
		edge.radius = radius;
		edge.pointA.set(vertices[index]);
		edge.pointB.set(vertices[index + 1]);
		// At the ends there is no neighbour, so the edge's own end stands in: pointC is pointA for
		// edge 0, and pointD is pointB for the last edge.
		edge.pointC.set(index > 0 ? vertices[index - 1] : vertices[index]);
		edge.pointD.set(index + 2 < vertexCount ? vertices[index + 2] : vertices[index + 1]);
	}

	@Override
	public void computeMass(MassData massData, float density) {
		// A chain adds nothing to its body's mass, centre or inertia, whatever the density.
		massData.mass = 0.0F;
		massData.center.setZero();
		massData.inertia = 0.0F;
	}

	@Override
	public void computeAABB(AABB aabb, Transform2 xf, int childIndex) {
		// Only the one child edge is bounded, widened by radius on every side.
		Rotation2D r = xf.rotation;
		Vector2D a = vertices[childIndex];
		Vector2D b = vertices[childIndex + 1];
		float ax = r.cos * a.x - r.sin * a.y + xf.position.x;
		float ay = r.sin * a.x + r.cos * a.y + xf.position.y;
		float bx = r.cos * b.x - r.sin * b.y + xf.position.x;
		float by = r.sin * b.x + r.cos * b.y + xf.position.y;
		aabb.lowerBound.set(Math.min(ax, bx) - radius, Math.min(ay, by) - radius);
		aabb.upperBound.set(Math.max(ax, bx) + radius, Math.max(ay, by) + radius);
	}

	/** Stream order: a short vertex count, then x and y of each vertex. */
	@Override
	public void read(DataReader reader) {
		vertexCount = reader.readShort();
		vertices = new Vector2D[vertexCount];
		for (int i = 0; i < vertexCount; i++) {
			vertices[i] = new Vector2D();
			vertices[i].read(reader);
		}
	}

	@Override
	public CollisionShape clone() {
		ChainCollisionShape shape = new ChainCollisionShape();
		shape.radius = radius;
		shape.vertexCount = vertexCount;
		shape.vertices = new Vector2D[vertexCount];
		for (int i = 0; i < vertexCount; i++) {
			// Each vertex is cloned, so the copy and this shape hold separate vector objects.
			shape.vertices[i] = vertices[i].clone();
		}
		return shape;
	}

	@Override
	public boolean raycast(Mesh output, Pool2 input, Transform2 xf, int childIndex) {
		// A new edge on each call; the chain's child index becomes the edge's only child, 0.
		EdgeCollisionShape edge = new EdgeCollisionShape();
		getEdge(edge, childIndex);
		return edge.raycast(output, input, xf, 0);
	}
}

/*
 * Stores the vertices and radius of one collision shape in a single form for support-point
 * queries. setFromShape copies a circle's center, a polygon's points, an edge's two ends, or one
 * chain segment into the preallocated vertices and sets count. findSupportIndex then picks the
 * stored vertex lying farthest along a direction.
 */
package unnamed;

public class SupportVertices {
	/**
	 * Preallocated once; setFromShape copies values into these objects instead of replacing them.
	 */
	public final Vector2D[] vertices = new Vector2D[8];
	/**
	 * Holds references to the two chain vertices of the current segment, not copies.
	 */
	public final Vector2D[] edgeVertices;
	public int count;
	public float radius;

	public final int findSupportIndex(Vector2D direction) {
		// Starts from vertex 0, so it returns 0 even when count is 0 or 1. Ties keep the lower
		// index. Example: with vertices (0,0), (2,1) and (1,3) and direction (1,0), the dot
		// products are 0, 2 and 1, so it returns 1.
		float bestValue = Vector2D.dot(this.vertices[0], direction);
		int bestIndex = 0;
		for (int i = 1; i < this.count; i++) {
			float value = Vector2D.dot(this.vertices[i], direction);
			if (value > bestValue) {
				bestIndex = i;
				bestValue = value;
			}
		}
		return bestIndex;
	}

	public final Vector2D getVertex(int index) {
		assert (index >= 0 && index < this.count);
		return this.vertices[index];
	}

	public final void setFromShape(CollisionShape shape, int indexA) {
		switch (shape.getType()) {
			default:
				assert (false);
				break;
			case 0: {
				CircleCollisionShape circle = (CircleCollisionShape) shape;
				this.vertices[0].set(circle.center);
				this.count = 1;
				this.radius = circle.radius;
			}
			break;
			case 1: {
				PolygonCollisionShape poly = (PolygonCollisionShape) shape;
				// A polygon with more than 8 vertices overruns the array and throws
				// ArrayIndexOutOfBoundsException.
				this.count = poly.vertexCount;
				this.radius = poly.radius;
				for (int i = 0; i < this.count; i++)
					this.vertices[i].set(poly.points[i]);
			}
			break;
			case 2: {
				EdgeCollisionShape edge = (EdgeCollisionShape) shape;
				this.vertices[0].set(edge.pointA);
				this.vertices[1].set(edge.pointB);
				this.count = 2;
				this.radius = edge.radius;
			}
			break;
			case 3: {
				ChainCollisionShape chain = (ChainCollisionShape) shape;
				assert (0 <= indexA && indexA < chain.vertexCount);

				// The chain edge runs from indexA to the next vertex, wrapping to the first
				this.edgeVertices[0] = chain.vertices[indexA];
				// Example: with vertexCount 4 and indexA 3, the segment runs from vertex 3 back to
				// vertex 0.
				this.edgeVertices[1] = indexA + 1 < chain.vertexCount ? chain.vertices[indexA + 1] : chain.vertices[0];

				this.vertices[0].set(this.edgeVertices[0]);
				this.vertices[1].set(this.edgeVertices[1]);
				this.count = 2;
				this.radius = chain.radius;
			}
			break;
		}
	}

	public SupportVertices() {
		for (int i = 0; i < this.vertices.length; i++)
			this.vertices[i] = new Vector2D();
		this.edgeVertices = new Vector2D[2];
		this.count = 0;
		this.radius = 0.0f;
	}
}

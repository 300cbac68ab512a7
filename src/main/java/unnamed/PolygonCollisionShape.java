package unnamed;

/**
 * Convex polygon with at most 8 vertices. points and normals always hold 8 preallocated slots, and
 * only the first vertexCount are valid.
 */
public class PolygonCollisionShape extends CollisionShape{

	/** The polygon vertices in local coordinates. */
	public float[] vertices;
	
	/** Location of the centroid. */
	public final Vector2D centroid = new Vector2D();
	
	/** Temporary location of the centroid. */
	private final Vector2D centroidTmp = new Vector2D();
	
	/** Temporary location of the center of the vertices. */
	private final Vector2D centerTmp = new Vector2D();
	
	/** Temporary vector. */
	private final Vector2D edgeA = new Vector2D();
	
	/** Temporary vector. */
	private final Vector2D edgeB = new Vector2D();
	
	/** Auxiliar transform. */
	private Transform2 transform = new Transform2();

	public byte shapeType;

	public int vertexCount;// The number of vertices
	public final Vector2D[] points;// The vertex coordinates. These coordinates originate from the center of the polygon
	public final Vector2D[] normals;// The normals of the edges. Pependicular to each edge, pointing away from the center.

	
	public PolygonCollisionShape() {
		// Type 1, the same value getType returns.
		super((byte) 1);
		shapeType = 0;
		vertexCount = 0;
		// 8 slots match the cap in computeHull. clone copies all 8, including unused slots.
		this.points = new Vector2D[8];
		for (int i = 0; i < points.length; i++) {
			points[i] = new Vector2D();
		}

		this.normals = new Vector2D[8];
		for (int i = 0; i < normals.length; i++) {
			normals[i] = new Vector2D();
		}
		setRadius(0.01F);
		centroid.setZero();
		
	}

	@Override
	public int getType () {
		return 1;
	}
	
	@Override
	public CollisionShape transformed(float centerX, float centerY, float scale, boolean hflip, boolean vflip) {
		PolygonCollisionShape shape = new PolygonCollisionShape();
		float dx = hflip ? -1f : 1f;
		float dy = vflip ? -1f : 1f;
		shape.shapeType = shapeType;
		// Only type 3 rebuilds geometry from vertices. Any other type returns a shape with
		// vertexCount 0.
		switch (shapeType) {
		case 3: {
			float[] vertices = new float[this.vertices.length];
			for (int i = 0; i < vertices.length; i += 2) {
				// Vertices are shifted by the center, then scaled and flipped. For example, (10,4)
				// with center (2,0), scale 0.5 and hflip gives (-4, 2).
				vertices[i] = (this.vertices[i + 0] - centerX) * scale * dx;
				vertices[i + 1] = (this.vertices[i + 1] - centerY) * scale * dy;
			}
			shape.setVertices(vertices);
			break;
		}
		default: {
			break;
		}
		}
		return shape;
	}

	/**
	 * Sets this shape to a box with the given half-widths, centered at the origin.
	 */
	public final void setAsBox(float hx, float hy) {
		// Corners run counterclockwise, as the hull loop gives them, and normals[i] points out of
		// the edge from points[i] to the next corner. vertices and shapeType are left unchanged.
		vertexCount = 4;
		points[0].set(-hx, -hy);
		points[1].set( hx, -hy);
		points[2].set( hx,  hy);
		points[3].set(-hx,  hy);
		normals[0].set(0.0f, -1.0f);
		normals[1].set(1.0f, 0.0f);
		normals[2].set(0.0f, 1.0f);
		normals[3].set(-1.0f, 0.0f);
		centroid.setZero();
	}
	
	@Override
	public void computeMass(MassData massData, float density) {
		// Needs at least 3 vertices and a positive area. The asserts check both only when
		// assertions are enabled.
		assert (vertexCount >= 3);

		// centroidTmp, centerTmp, edgeA and edgeB are shared scratch vectors, so this method must
		// not run concurrently with computeCentroid or computeHull on the same shape.
		Vector2D centroid = centroidTmp;
		centroid.setZero();
		float area = 0.0f;
		float I = 0.0f;

		// pRef is the reference point for forming triangles.
		// It's location doesn't change the result (except for rounding error).
		Vector2D s = centerTmp;
		s.setZero();

		// This code would put the reference point inside the polygon.
		for (int i = 0; i < vertexCount; ++i) {
			s.add(points[i]);
		}
		// The reference point is the vertex average. Triangles fan out from it, and the resulting
		// center is shifted back by s afterwards.
		s.scale(1.0f / vertexCount);

		final float k_inv3 = 1.0f / 3.0f;

		Vector2D e1 = edgeA;
		Vector2D e2 = edgeB;
		for (int i = 0; i < vertexCount; ++i) {
			// Triangle vertices.
			e1.set(points[i]).subtract(s);
			// e2 runs from s to the next corner, the last one wrapping to points[0].
			e2.set(s).negate().add(i + 1 < vertexCount ? points[i + 1] : points[0]);

			float D = Vector2D.cross(e1, e2);

			float triangleArea = 0.5f * D;
			area += triangleArea;

			// Area weighted centroid
			centroid.x += triangleArea * k_inv3 * (e1.x + e2.x);
			centroid.y += triangleArea * k_inv3 * (e1.y + e2.y);

			float px = e1.x;
			float py = e1.y;
			float cx = e2.x;
			float cy = e2.y;

			// Second moment of the triangle (s, p, c) about s; density is applied below.
			I += (0.25f * k_inv3 * D) * (px * cx + px * px + cx * cx + (py * cy + py * py + cy * cy));
		}

		// Total mass
		massData.mass = density * area;

		// Center of mass
		assert (area > 1.1920929e-07F);
		centroid.scale(1.0f / area);
		// centroid is relative to s, so s is added back to give the local center.
		massData.center.set(centroid).add(s);

		// Inertia tensor relative to the local origin: shifted from s to the center of mass, then
		// to the origin.
		I *= density;
		massData.inertia = I + massData.mass *(Vector2D.dot(massData.center, massData.center) - Vector2D.dot(centroid, centroid));
	}
	
	@Override
	public final void computeAABB (AABB aabb, Transform2 xf, int childIndex) {
		Vector2D lower = aabb.lowerBound;
		Vector2D upper = aabb.upperBound;

		// Reads points[0] unconditionally, so the shape needs at least one vertex.
		Vector2D v = points[0];
		Rotation2D r = xf.rotation;
		Vector2D pos = xf.position;
		lower.x = r.cos * v.x - r.sin * v.y + pos.x;
		lower.y = r.sin * v.x + r.cos * v.y + pos.y;
		upper.x = lower.x;
		upper.y = lower.y;

		for (int i = 1; i < vertexCount; ++i) {
			v = points[i];

			float vx = r.cos * v.x - r.sin * v.y + pos.x;
			float vy = r.sin * v.x + r.cos * v.y + pos.y;

			lower.x = lower.x < vx ? lower.x : vx;
			lower.y = lower.y < vy ? lower.y : vy;
			upper.x = upper.x > vx ? upper.x : vx;
			upper.y = upper.y > vy ? upper.y : vy;
		}

		// The box is grown by the skin radius, which defaults to 0.01.
		lower.x -= radius;
		lower.y -= radius;
		upper.x += radius;
		upper.y += radius;
	}
	

	@Override
	public void read(DataReader reader) {
		shapeType = reader.readByte();
		// len counts floats, not points. Only the raw vertices are stored here; points and normals
		// are rebuilt only by setVertices.
		short len = reader.readShort();
		vertices = new float[len];
		for (int i = 0; i < len; i++) {
			vertices[i] = reader.readFloat();
		}
	}
	
	/** Sets the vertices.
	 * @param vertices The float array of vertices. */
	public void setVertices (float[] vertices) {
		this.vertices = vertices;
		// vertices are interleaved x,y, so a trailing odd value is ignored. Each point is divided
		// by worldScale; with worldScale 32, (64, 32) becomes (2, 1).
		Vector2D[] points = new Vector2D[vertices.length >> 1];//两倍关系
		for(int i = 0; i < points.length; i++) {
			points[i] = new Vector2D(vertices[i * 2 + 0], vertices[i * 2 + 1]).scale(1.0F / PhysicsConfig.worldScale);
		}
		// Keeps at most 8 points and rebuilds points, normals and centroid. Fewer than 3 points
		// give the box fallback.
		setPoints(points, points.length);
	}
	
	/**
	 * Sets the points, building their convex hull.
	 */
	
	public final void setPoints(Vector2D[] pts, int count) {
		// No caches are passed, so each call allocates fresh hull arrays.
		this.computeHull(pts, count, null, null);
	}

	/**
	 * The reference point is the origin, and the centroid is the area-weighted average of the fan
	 * triangles.
	 */
	public final void computeCentroid(Vector2D[] vs, int count, Vector2D out) {
		assert (count >= 3);

		out.set(0.0f, 0.0f);
		float area = 0.0f;

		// pRef is the reference point for forming triangles.
		// It's location doesn't change the result (except for rounding error).
		Vector2D p1 = centroidTmp;
		p1.setZero();

		final float inv3 = 1.0f / 3.0f;

		Vector2D e1 = centerTmp;
		Vector2D e2 = edgeA;

		for (int i = 0; i < count; ++i) {
			// Triangle vertices.
			Vector2D p2 = vs[i];
			Vector2D p3 = i + 1 < count ? vs[i + 1] : vs[0];

			e1.set(p2).subtract(p1);
			e2.set(p3).subtract(p1);

			float D = Vector2D.cross(e1, e2);

			float triangleArea = 0.5f * D;
			area += triangleArea;

			// Area weighted centroid
			e1.set(p1).add(p2).add(p3).scale(inv3 * triangleArea);
			out.add(e1);
		}

		// Centroid
		assert (area > 1.1920929e-07F);
		// Hull output winds counterclockwise, so area comes out positive.
		out.scale(1.0f / area);
	}

	/**
	 * Builds the convex hull of the given points; fewer than three points
	 * give a unit box instead.
	 */
	public final void computeHull(Vector2D[] pts, int count, VectorArrayCache vaCache, IntArrayCache iaCache) {
		// With assertions enabled, a count below 3 fails here before the box fallback is reached.
		assert (3 <= count && count <= 8);

		if (count < 3) {
			// Handle a bad hull.
			setAsBox(1.0f, 1.0f);
			return;
		}

		// Without assertions, only the first 8 points are used.
		count = MathHelper.min(count, 8);

		Vector2D[] ps;
		if (vaCache != null) {
			ps = vaCache.getArray(count);
		} else {
			ps = new Vector2D[count];
		}

		for (int i = 0; i < count; ++i) {
			// References are copied here. points copies values below, so pts can be reused after
			// the call.
			ps[i] = pts[i];
		}

		// Perform the Gift wrapping algorithm.

		// Find the right most point on the hull
		int i0 = 0;
		float x0 = ps[0].x;
		for (int i = 1; i < count; ++i) {
			float x = ps[i].x;
			// Starts from the rightmost point, breaking ties by the lowest y.
			if (x > x0 || x == x0 && ps[i].y < ps[i0].y) {
				i0 = i;
				x0 = x;
			}
		}

		int[] hull;
		if (iaCache != null) {
			hull = iaCache.getOrCreate(8);
		} else {
			// 8 slots are enough, since a hull never has more vertices than its at most 8 input
			// points.
			hull = new int[8];
		}

		int m = 0;
		int ih = i0;

		while (true) {
			hull[m] = ih;

			// Picks the point that no other point lies to the right of. When points are collinear,
			// the farther one wins, so middle points are dropped.
			int ie = 0;
			for (int j = 1; j < count; ++j) {
				// The current hull point is never its own successor, so ie moves on to the next
				// index.
				if (ie == ih) {
					ie = j;
					continue;
				}

				Vector2D r = centroidTmp.set(ps[ie]).subtract(ps[hull[m]]);
				Vector2D v = centerTmp.set(ps[j]).subtract(ps[hull[m]]);
				float c = Vector2D.cross(r, v);
				if (c < 0.0f) {
					ie = j;
				}

				// Collinearity check
				if (c == 0.0f && v.lengthSquared() > r.lengthSquared()) {
					ie = j;
				}
			}

			++m;
			ih = ie;

			// The loop ends once the wrap returns to the starting point; m then counts the hull
			// vertices.
			if (ie == i0) {
				break;
			}
		}

		// m can be smaller than count when interior or collinear points were dropped.
		vertexCount = m;

		// Copy vertices.
		for (int i = 0; i < vertexCount; ++i) {
			if (points[i] == null) {
				points[i] = new Vector2D();
			}
			points[i].set(ps[hull[i]]);
		}

		// Compute normals. Ensure the edges have non-zero length.
		Vector2D edge = centroidTmp;
		for (int i = 0; i < vertexCount; ++i) {
			int i1 = i;
			int i2 = i + 1 < vertexCount ? i + 1 : 0;
			edge.set(points[i2]).subtract(points[i1]);

			assert (edge.lengthSquared() > 1.4210855e-14F);
			Vector2D.crossToOut(edge, 1.0f, normals[i]);
			normals[i].normalize();
		}

		// Compute the polygon centroid.
		computeCentroid(points, vertexCount, centroid);
	}

	@Override
	public final CollisionShape clone () {
		// Copies geometry only. vertices and shapeType are not copied.
		PolygonCollisionShape shape = new PolygonCollisionShape();
		shape.centroid.set(centroid);
		for(int i = 0; i < shape.normals.length; i++) {
			shape.normals[i].set(normals[i]);
			shape.points[i].set(points[i]);
		}
		shape.setRadius(getRadius());
		shape.vertexCount = vertexCount;
		return shape;
	}

	@Override
	public boolean raycast(Mesh output, Pool2 input, Transform2 xf, int childIndex) {
		// The ray is moved into the shape's local frame, where points and normals live.
		Vector2D p1 = new Vector2D();
		Vector2D p2 = new Vector2D();
		Transform2.inverseTransformPoint(xf, input.p1, p1);
		Transform2.inverseTransformPoint(xf, input.p2, p2);
		float dx = p2.x - p1.x;
		float dy = p2.y - p1.y;
		float lower = 0.0F;
		float upper = input.maxFraction;
		int index = -1;
		for (int i = 0; i < vertexCount; i++) {
			// The ray enters through faces it runs against and leaves through the others.
			float numerator = normals[i].x * (points[i].x - p1.x) + normals[i].y * (points[i].y - p1.y);
			float denominator = normals[i].x * dx + normals[i].y * dy;
			// The ray is parallel to this face, so lying wholly outside it means no hit.
			if (denominator == 0.0F) {
				if (numerator < 0.0F) {
					return false;
				}
			} else if (denominator < 0.0F && numerator < lower * denominator) {
				lower = numerator / denominator;
				index = i;
			} else if (denominator > 0.0F && numerator < upper * denominator) {
				upper = numerator / denominator;
			}
			if (upper < lower) {
				return false;
			}
		}
		// No entering face, for example when p1 starts inside the polygon, counts as no hit.
		if (index >= 0) {
			output.fraction = lower;
			// The face normal is rotated back into world space.
			Rotation2D.rotate(xf.rotation, normals[index], output.normal);
			return true;
		}
		return false;
	}
}

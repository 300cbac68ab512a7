/*
 * Batches quads into one float array and draws them through a single mesh on the given canvas.
 * Each add call transforms four corners by the canvas filter and appends 24 floats: x, y, z,
 * colour, u and v per corner. update uploads what is buffered, draws it and empties the buffer. It
 * runs early when the array is full, or when setTexture moves to a texture with a different
 * handle. The static vectors are scratch space shared by all instances.
 */
package unnamed;

public class QuadBatch extends Updatable  {
	public static Vector3 vecA = new Vector3(), vecB = new Vector3(), vecC = new Vector3(), vecD = new Vector3();
	private int floatCount = 0;

	public Canvas2 renderer;
	private FixedFunctionShape vertexBuffer;
	private float[] vertices;
	Renderer2D mesh;

	public QuadBatch(Canvas2 renderer) {
		this.renderer = renderer;
		vertexBuffer = FixedFunctionShape.forId(1000);
		// 6 floats per vertex × 4 vertices × 1000 quads = 24,000 floats.
		vertices = new float[6 * 4 * 1000];
		mesh = new Renderer2D((byte)1, vertexBuffer, null);
		mesh.setFilter(new Filter());
	}

	@Override
	public void update() {
		// Nothing is drawn when no quad is buffered.
		if (floatCount == 0) return;
		vertexBuffer.fill(vertices, 0, floatCount);
		renderer.draw(mesh);
		floatCount = 0;
	}


	public void addQuad(float ax,float ay,float az,float au,float av, float bx,float by,float bz,float bu,float bv, float cx,float cy,float cz,float cu,float cv, float dx,float dy,float dz,float du,float dv, float color) {
		// Each quad adds exactly 24 floats to an array whose length is a multiple of 24, so
		// floatCount lands on the length exactly and the full buffer is flushed before writing.
		if (floatCount == vertices.length)
			update();
		Filter filter = renderer.getFilter();

		vecA.set(ax,ay,az);
		filter.mulPosition(vecA);
		vecB.set(bx,by,bz);
		filter.mulPosition(vecB);
		vecC.set(cx,cy,cz);
		filter.mulPosition(vecC);
		vecD.set(dx,dy,dz);
		filter.mulPosition(vecD);

		vertices[floatCount++] = vecA.x;
		vertices[floatCount++] = vecA.y;
		vertices[floatCount++] = vecA.z;
		vertices[floatCount++] = color;
		vertices[floatCount++] = au;
		vertices[floatCount++] = av;
		vertices[floatCount++] = vecB.x;
		vertices[floatCount++] = vecB.y;
		vertices[floatCount++] = vecB.z;
		vertices[floatCount++] = color;
		vertices[floatCount++] = bu;
		vertices[floatCount++] = bv;
		vertices[floatCount++] = vecC.x;
		vertices[floatCount++] = vecC.y;
		vertices[floatCount++] = vecC.z;
		vertices[floatCount++] = color;
		vertices[floatCount++] = cu;
		vertices[floatCount++] = cv;
		vertices[floatCount++] = vecD.x;
		vertices[floatCount++] = vecD.y;
		vertices[floatCount++] = vecD.z;
		vertices[floatCount++] = color;
		vertices[floatCount++] = du;
		vertices[floatCount++] = dv;
	}

	public void setTexture(Texture texture) {
		if (mesh.getTexture() == null)
			mesh.setTexture(texture);
		else if (mesh.getTexture() != texture && (texture.getHandle() != mesh.getTexture().getHandle() || texture.getHandle() == null)) {
			update();
		}
		mesh.setTexture(texture);
		// The vertex format is rebuilt from the new texture on each call.
		mesh.setFormat(VertexFormat.getPositionColorTextureFormat(texture));
	}
	public void addTexturedQuad(Texture texture, float ax,float az,float au,float av, float bx,float bz,float bu,float bv, float cx,float cz,float cu,float cv, float dx,float dz,float du,float dv, float color) {
		setTexture(texture);
		if (floatCount == vertices.length)
			update();
		Filter filter = renderer.getFilter();

		// Corners start at height 0 before the filter transform.
		vecA.set(ax,0,az);
		filter.mulPosition(vecA);
		vecB.set(bx,0,bz);
		filter.mulPosition(vecB);
		vecC.set(cx,0,cz);
		filter.mulPosition(vecC);
		vecD.set(dx,0,dz);
		filter.mulPosition(vecD);

		// the height is always written as zero, whatever the filter produced
		vertices[floatCount++] = vecA.x;
		vertices[floatCount++] = 0.0F;
		vertices[floatCount++] = vecA.z;
		vertices[floatCount++] = color;
		vertices[floatCount++] = au;
		vertices[floatCount++] = av;
		// Corners are written A, D, C, B, the reverse of addQuad's cyclic order.
		vertices[floatCount++] = vecD.x;
		vertices[floatCount++] = 0.0F;
		vertices[floatCount++] = vecD.z;
		vertices[floatCount++] = color;
		vertices[floatCount++] = du;
		vertices[floatCount++] = dv;
		vertices[floatCount++] = vecC.x;
		vertices[floatCount++] = 0.0F;
		vertices[floatCount++] = vecC.z;
		vertices[floatCount++] = color;
		vertices[floatCount++] = cu;
		vertices[floatCount++] = cv;
		vertices[floatCount++] = vecB.x;
		vertices[floatCount++] = 0.0F;
		vertices[floatCount++] = vecB.z;
		vertices[floatCount++] = color;
		vertices[floatCount++] = bu;
		vertices[floatCount++] = bv;
	}

	public void setMirror(boolean mirror) {
		mesh.mirror = mirror;
	}

}

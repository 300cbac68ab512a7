package unnamed;

/**
 * A drawable model: its draw mode (0 draws lines, 1 triangles), the vertex format whose shader
 * draws it, and its texture. GameResources.getSprite makes one per sprite name. A sprite is the
 * animation (Stage2) an AnimFrame shows: the effects take a clone of one.
 */
public class Renderer2D extends Stage2 implements Cloneable {
	public byte drawMode;
	public VertexFormat vertexFormat;
	private Texture texture;
	private EntityState mesh;
	private Filter transform = new Filter();
	/** ARGB; opaque white leaves the vertex colours as they are. */
	public int color = 0xFFFFFFFF;
	public boolean fullTexture = false;
	/** Set by QuadBatch.setMirror for quads drawn mirrored. */
	public boolean mirror = false;

	public Renderer2D(byte drawMode) {
		this.drawMode = drawMode;
	}

	/**
	 * A model drawn from the vertices of mesh (a shape's quads or a transform's vertex stream) with
	 * the shader of format.
	 */
	public Renderer2D(byte drawMode, EntityState mesh, VertexFormat format) {
		this.drawMode = drawMode;
		this.mesh = mesh;
		this.vertexFormat = format;
	}

	/** A copy sharing the mesh, format and texture, with a transform of its own. */
	public Renderer2D clone() {
		Renderer2D copy;
		try {
			copy = (Renderer2D) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
		// super.clone copies fields shallowly; without a new Filter the copy and the original
		// would share, and move, one transform.
		copy.transform = new Filter(transform);
		return copy;
	}

	public EntityState getMesh() {
		return mesh;
	}

	public void setFormat(VertexFormat format) {
		this.vertexFormat = format;
	}

	/**
	 * The model's transform, which the back end multiplies by the view-projection.
	 */
	public void setFilter(Filter transform) {
		// Stores the passed Filter itself, so later changes to it show in this model.
		this.transform = transform;
	}

	public Filter getTransform() {
		return transform;
	}

	/**
	 * The ARGB colour the shader multiplies the model by.
	 */
	public int getColor() {
		return color;
	}

	/**
	 * Whether the mesh's texture coordinates address the whole page of an atlas texture, so the
	 * back end draws the page's full uv rectangle instead of the texture's frame.
	 */
	public boolean useFullTexture() {
		return fullTexture;
	}

	/**
	 * Reads the model file, the asset named (GameResources.getSprite hands it the sprite's name).
	 * A guess, the plainest layout the mesh takes (no model file ships): a short count of floats,
	 * then the floats, six a vertex as MeshRenderable.fill takes them (x, y, z, the colour's four
	 * bytes as a float's bits, u, v), four vertices a quad; then its length in seconds, a float, as
	 * Stage2.read reads a definition's (an effect plays a clone for that long). A missing file throws.
	 */
	public void load(String name) {
		DataReader reader = new DataReader(AssetLoader.open(name));
		float[] vertices = reader.readFloats();
		// Six floats a vertex and four vertices a quad make 24 floats a quad, so the id is the
		// quad count: 48 floats give 2. Integer division drops a partial quad from the count.
		FixedFunctionShape shape = FixedFunctionShape.forId(vertices.length / 24);
		shape.fill(vertices, 0, vertices.length);
		mesh = shape;
		// The length is read after the vertices, so the reader must stand right past them.
		read(reader);
	}

	/**
	 * A model read from its file (load) that has no vertex format yet is drawn with the format
	 * of its vertices (position, colour, texture) for this texture; callers may set another after.
	 */
	public void setTexture(Texture texture) {
		this.texture = texture;
		// A format already set, by the constructor or setFormat, is kept.
		if (mesh != null && vertexFormat == null) {
			vertexFormat = VertexFormat.getPositionColorTextureFormat(texture);
		}
	}

	public Texture getTexture() {
		return texture;
	}
}

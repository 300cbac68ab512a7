package unnamed;

/**
 * A drawable model: its draw mode (0 draws lines, 1 triangles), the vertex format whose shader
 * draws it, and its texture. GameResources.getSprite makes one per sprite name.
 */
public class Renderer2D {
	public byte drawMode;
	public VertexFormat vertexFormat;
	private Texture texture;

	public Renderer2D(byte drawMode) {
		this.drawMode = drawMode;
	}

	/**
	 * The model file layout is not known yet (no reader of it is in the sources), so this refuses
	 * instead of guessing it.
	 */
	public void load(String name) {
		throw new UnsupportedOperationException("Renderer2D: the model file layout is not known yet");
	}

	public void setTexture(Texture texture) {
		this.texture = texture;
	}

	public Texture getTexture() {
		return texture;
	}
}

package unnamed;

/**
 * A uniform of a shader program, found by name. type says what GlRenderBackend uploads to it:
 * 0 the model-view-projection matrix, 1 the texture sampler (unit 0, nothing to upload), 2 the
 * colour, 3 the uv rectangle of the texture; -1 an unknown name, which nothing is uploaded to.
 */
public class Uniform extends NamedObject {
	public int location;
	public int type;

	/**
	 * type comes from the name alone, so the name must match both the shader's spelling and
	 * typeOf.
	 */
	public Uniform(String name, int program) {
		super(name);
		this.type = typeOf(name);
		this.location = ShaderFactory.getInstance().getSource().getUniformLocation(program, name);
	}

	public static int typeOf(String name) {
		// Matching is exact and case-sensitive, so any other spelling gives -1.
		if (name.equals("mvpMatrix")) {
			return 0;
		} else if (name.equals("sampler")) {
			return 1;
		} else if (name.equals("color")) {
			return 2;
		} else if (name.equals("uvRect")) {
			return 3;
		}
		return -1;
	}
}

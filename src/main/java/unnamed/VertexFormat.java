/*
 * Hands out lazily created, shared vertex format objects, each bound to a shader looked up by name
 * through ShaderProgramBase.find. The texture-based getters branch on texture.format. Each format
 * object is created on first request and then returned to every later caller.
 */
package unnamed;

public class VertexFormat {
	private static VertexFormat colorFormat;
	private static VertexFormat textureFormat;
	private static VertexFormat colorTextureCFormat;
	private static VertexFormat textureTFormat;
	private static VertexFormat colorTextureFormat;
	private static VertexFormat textureCFormat;
	private static VertexFormat textureTCFormat;
	ShaderProgramBase shader;

	public static VertexFormat getPositionTextureTFormat(Texture texture) {
		// Follows the same split as the other texture getters but uses the "T" shader names, so
		// format 1 gives "PositionTextureTC".
		switch (texture.format) {
		case 0:
			// A null cache field means first use; the shader is looked up once and kept on the
			// shared instance.
			if (textureTFormat == null) {
				textureTFormat = new VertexFormat();
				textureTFormat.shader = ShaderProgramBase.find("PositionTextureT");
			}

			return textureTFormat;
		case 1:
			if (textureTCFormat == null) {
				textureTCFormat = new VertexFormat();
				textureTCFormat.shader = ShaderProgramBase.find("PositionTextureTC");
			}

			return textureTCFormat;
		default:
			// Callers get null for any format other than 0 and 1 and must handle it.
			return null;
		}
	}

	public static VertexFormat getPositionColorFormat() {
		// The colour-only format needs no texture, so it has a single cached instance.
		if (colorFormat == null) {
			colorFormat = new VertexFormat();
			colorFormat.shader = ShaderProgramBase.find("PositionColor");
		}

		return colorFormat;
	}

	/**
	 * Uses the same format split as getPositionTextureTFormat: 0 is plain, 1 is the "C" variant, and anything
	 * else gives null.
	 */
	public static VertexFormat getPositionTextureFormat(Texture texture) {
		switch (texture.format) {
		case 0:
			if (textureFormat == null) {
				textureFormat = new VertexFormat();
				textureFormat.shader = ShaderProgramBase.find("PositionTexture");
			}

			return textureFormat;
		case 1:
			if (textureCFormat == null) {
				textureCFormat = new VertexFormat();
				textureCFormat.shader = ShaderProgramBase.find("PositionTextureC");
			}

			return textureCFormat;
		default:
			return null;
		}
	}

	public static VertexFormat getPositionColorTextureFormat(Texture texture) {
		switch (texture.format) {
		case 0:
			if (colorTextureFormat == null) {
				colorTextureFormat = new VertexFormat();
				colorTextureFormat.shader = ShaderProgramBase.find("PositionColorTexture");
			}

			return colorTextureFormat;
		case 1:
			if (colorTextureCFormat == null) {
				colorTextureCFormat = new VertexFormat();
				colorTextureCFormat.shader = ShaderProgramBase.find("PositionColorTextureC");
			}

			return colorTextureCFormat;
		default:
			return null;
		}
	}

	/**
	 * Returns the shader set when the getter created the object; a VertexFormat made directly with
	 * new has a null shader.
	 */
	public ShaderProgramBase getShader() {
		return this.shader;
	}
}

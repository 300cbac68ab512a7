/*
 * Builds a GL shader program from a config file that names its vertex and fragment shader files,
 * attributes and uniforms. The constructor loads both sources, and linkShaders compiles, links and
 * binds them through the ShaderSource provider. Only after that does it look up each uniform and
 * attribute in the linked program, registering those that exist. Every GL call goes through
 * sourceProvider, and compile status is read into a one-int static buffer.
 */
package unnamed;

import com.badlogic.gdx.graphics.GL20;

public class ShaderProgram extends ShaderProgramBase {

	/**
	 * This single-slot buffer is shared by all instances for status queries and is cleared before
	 * each use.
	 */
	public static IntArray intBuffer = ShaderFactory.createIntArray(1);
	public ShaderSource sourceProvider;
	public int programHandle;
	

	/**
	 * Reads shader file paths, attribute names and uniform names from "<name>.cfg". Names with
	 * location -1 are logged and skipped.
	 */
	public ShaderProgram(String name, ShaderSource provider) {
		super(name);
		this.sourceProvider = provider;
		ConfigFile config = new ConfigFile(name + ".cfg");
		// Linking comes first because the uniform and attribute lookups below need the linked
		// program handle.
		linkShaders(new String(AssetLoader.readBytes(config.getString("vertexshader"))),
				new String(AssetLoader.readBytes(config.getString("fragmentshader"))));
		String[] attributeNames = config.getStrings("attribute");
		String[] uniformNames = config.getStrings("uniform");

		for (int i = 0; i < uniformNames.length; i++) {
			Uniform uniform = new Uniform(uniformNames[i],
					this.programHandle);
			// A location of -1 means the linked program has no such uniform, so it is logged
			// rather than registered.
			if (uniform.location != -1)
				addUniform(uniform);
			else {
				Log3.log("add uniform error:" + uniform.name + " " + uniform.location);
			}
		}
		for (int i = 0; i < attributeNames.length; i++) {
			Attribute attribute = new Attribute(attributeNames[i],
					this.programHandle);
			if (attribute.handle != -1)
				addAttribute(attribute);
			else {
				Log3.log("add attribute error:" + attribute.name + " "
						+ attribute.handle);
			}
		}
	}

	int compileShader(int type, String source) {
		int shader = this.sourceProvider.createShader(type);
		this.sourceProvider.shaderSource(shader, source);
		this.sourceProvider.compileShader(shader);

		// Check for compile success
		intBuffer.clear();
		this.sourceProvider.getShaderiv(shader, GL20.GL_COMPILE_STATUS, intBuffer);
		System.out.println(intBuffer.get(0) + " " + 0 + " " + 1);
		// A status of 0 means compilation failed. Only the info log is written, and the handle is
		// still returned and attached.
		if (intBuffer.get(0) == 0) {
			Log3.log("!!!! getShader error: "
					+ this.sourceProvider.getShaderInfoLog(shader));
		}
		return shader;
	}

	public void linkShaders(String vs, String fs) {

		this.programHandle = this.sourceProvider.createProgram();

		int v = compileShader(GL20.GL_VERTEX_SHADER, vs);

		int f = compileShader(GL20.GL_FRAGMENT_SHADER, fs);
		this.sourceProvider.attachShader(this.programHandle, v);
		this.sourceProvider.attachShader(this.programHandle, f);

		this.sourceProvider.linkProgram(this.programHandle);
		// The program is made current right after linking and stays bound when the constructor
		// returns.
		this.sourceProvider.useProgram(this.programHandle);
		// The shaders, compiled or not, are deleted once linked; the program keeps what it needs.
		this.sourceProvider.deleteShader(v);
		this.sourceProvider.deleteShader(f);
	}
}

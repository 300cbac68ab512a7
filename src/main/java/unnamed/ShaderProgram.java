package unnamed;

import com.badlogic.gdx.graphics.GL20;

public class ShaderProgram extends ShaderProgramBase {

	public static IntArray intBuffer = ShaderFactory.createIntArray(1);
	public ShaderSource sourceProvider;
	public int programHandle;
	

	/**
	 * Reads shader file paths, attribute names and uniform names from "<prg>.cfg". Names with
	 * location -1 are logged and skipped.
	 */
	public ShaderProgram(String prg, ShaderSource provider) {
		super(prg);
		this.sourceProvider = provider;
		ConfigFile config = new ConfigFile(prg + ".cfg");
		linkShaders(new String(AssetLoader.readBytes(config.getString("vertexshader"))),
				new String(AssetLoader.readBytes(config.getString("fragmentshader"))));
		String[] attribnames = config.getStrings("attribute");
		String[] uniformnames = config.getStrings("uniform");

		for (int i = 0; i < uniformnames.length; i++) {
			Uniform uniformnew = new Uniform(uniformnames[i],
					this.programHandle);
			if (uniformnew.location != -1)
				addUniform(uniformnew);
			else {
				Log3.log("add uniform error:" + uniformnew.name + " " + uniformnew.location);
			}
		}
		for (int i = 0; i < attribnames.length; i++) {
			Attribute attribnew = new Attribute(attribnames[i],
					this.programHandle);
			if (attribnew.handle != -1)
				addAttribute(attribnew);
			else {
				Log3.log("add attribute error:" + attribnew.name + " "
						+ attribnew.handle);
			}
		}
	}

	int compileShader(int type, String strShaderFile) {
		int i = this.sourceProvider.createShader(type);
		this.sourceProvider.shaderSource(i, strShaderFile);
		this.sourceProvider.compileShader(i);

		// Check for compile success
		intBuffer.clear();
		// The scratch buffer is static and shared by all instances, so it is cleared before each
		// query.
		this.sourceProvider.getShaderiv(i, GL20.GL_COMPILE_STATUS, intBuffer);
		System.out.println(intBuffer.get(0) + " " + 0 + " " + 1);
		if (intBuffer.get(0) == 0) {
			Log3.log("!!!! getShader error: "
					+ this.sourceProvider.getShaderInfoLog(i));
		}
		return i;
	}

	public void linkShaders(String vs, String fs) {

		this.programHandle = this.sourceProvider.createProgram();

		int v = compileShader(GL20.GL_VERTEX_SHADER, vs);

		int f = compileShader(GL20.GL_FRAGMENT_SHADER, fs);
		this.sourceProvider.attachShader(this.programHandle, v);
		this.sourceProvider.attachShader(this.programHandle, f);

		this.sourceProvider.linkProgram(this.programHandle);
		// Linking also makes this program current.
		this.sourceProvider.useProgram(this.programHandle);
		// The shaders, compiled or not, are deleted once linked; the program keeps what it needs.
		this.sourceProvider.deleteShader(v);
		this.sourceProvider.deleteShader(f);
	}
}

package unnamed;

/**
 * A shader program of the engine, looked up by name.
 */
public abstract class ShaderProgramBase {
	/**
	 * The engine's shader program of that name.
	 */
	public static ShaderProgramBase find(String name) {
		return Engine.getInstance().provideShaderProgram(name);
	}
}

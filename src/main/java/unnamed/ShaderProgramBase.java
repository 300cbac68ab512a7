package unnamed;

import java.util.Vector;

/**
 * A shader program of the engine, looked up by name.
 */
public abstract class ShaderProgramBase {
	public String name;
	/** Uniform elements, in the order they were added. */
	public Vector uniforms = new Vector();
	/** Attribute elements, in the order they were added. */
	public Vector attributes = new Vector();

	public ShaderProgramBase(String name) {
		this.name = name;
	}

	/**
	 * The engine's shader program of that name.
	 */
	public static ShaderProgramBase find(String name) {
		// The lookup goes through the engine singleton; what an unknown name yields is up to
		// provideShaderProgram.
		return Engine.getInstance().provideShaderProgram(name);
	}

	public void addUniform(Uniform uniform) {
		// Duplicates are kept, and the vector holds elements in the order they were added.
		uniforms.addElement(uniform);
	}

	public void addAttribute(Attribute attribute) {
		attributes.addElement(attribute);
	}
}

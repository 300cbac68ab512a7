/*
 * Builds the PositionColorTexture shader program and draws through it with a GL that records each
 * call as a string, so the tests can check the exact order and arguments of those calls. start()
 * must launch the engine before it swaps in the recording GL on the shader source, or the build
 * calls would not be recorded. The first test follows one program from its source upload and link,
 * through attribute and uniform lookup by name, to the uniforms set on a single draw and a batch
 * draw. The second test makes compilation fail and counts the shader deletions.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.zjcs3d2.StartGame;

/**
 * A shader program as VertexFormat asks the engine for it: built from the sources its .cfg names,
 * with its attributes and uniforms found by name, and the uniforms set by name when a model is
 * drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class ShaderProgramTest {
	RecordingGL gl;
	ShaderSource source;

	@Before
	public void start() throws Exception {
		StartGame.start(1);
		gl = new RecordingGL();
		source = ShaderFactory.getInstance().getSource();
		source.gl = gl;
	}

	@Test
	public void programIsBuiltFromItsSourceAndItsUniformsAreSetByName() {
		ShaderProgram program = (ShaderProgram) ShaderProgramBase.find("PositionColorTexture");
		String vertex = new String(AssetLoader.readBytes("/shaders/position_color_texture.vsh"));
		String fragment = new String(AssetLoader.readBytes("/shaders/position_color_texture.fsh"));
		// Each glShaderSource call ends with its source's length: the vertex source first, then
		// the fragment source.
		assertTrue(gl.calls.get(0).startsWith("glShaderSource ") && gl.calls.get(0).endsWith(" " + vertex.length()));
		assertTrue(gl.calls.get(1).startsWith("glShaderSource ") && gl.calls.get(1).endsWith(" " + fragment.length()));
		assertEquals("glLinkProgram " + program.programHandle, gl.calls.get(2));
		assertEquals("glUseProgram " + program.programHandle, gl.calls.get(3));

		String[] attributes = { "vertexPosition", "vertexColor", "texPosition" };
		assertEquals(3, program.attributes.size());
		for (int i = 0; i < 3; i++) {
			Attribute attribute = (Attribute) program.attributes.get(i);
			assertEquals(attributes[i], attribute.name);
			// An attribute's kind is its position in the name list: 0, 1 or 2.
			assertEquals(i, attribute.kind);
			assertEquals((int) gl.locations.get(attributes[i]), attribute.handle);
		}
		String[] uniforms = { "mvpMatrix", "sampler", "color", "uvRect" };
		assertEquals(4, program.uniforms.size());
		for (int i = 0; i < 4; i++) {
			Uniform uniform = (Uniform) program.uniforms.get(i);
			assertEquals(uniforms[i], uniform.name);
			assertEquals(i, uniform.type);
			assertEquals((int) gl.locations.get(uniforms[i]), uniform.location);
		}

		MeshRenderable mesh = (MeshRenderable) FixedFunctionShape.forId(1);
		// The mesh's draw, checked below, ends in glDrawElements with GL_TRIANGLES (4), 6 indices
		// and GL_UNSIGNED_SHORT (5123).
		mesh.fill(new float[24], 0, 24);
		VertexFormat format = new VertexFormat();
		format.shader = program;
		Renderer2D model = new Renderer2D((byte) 1, mesh, format);
		model.color = 0x80FF0000;
		Engine.getGraphics().draw(model);
		assertTrue(gl.calls.contains("glUniformMatrix4fv " + gl.locations.get("mvpMatrix")));
		// 0x80FF0000 splits into red 0xFF, which gives 1.0, green and blue 0, and alpha 0x80,
		// which gives 128 / 255.
		assertTrue(gl.calls.contains("glUniform4f " + gl.locations.get("color") + " 1.0 0.0 0.0 " + 128 * 0.003921569F));
		assertTrue(gl.calls.contains("glUniform4f " + gl.locations.get("uvRect") + " 0.0 0.0 1.0 1.0"));
		assertEquals("glDrawElements 4 6 5123", gl.calls.get(gl.calls.size() - 1));

		// A batch sends its colour though an earlier batch sent the same, as a draw of another
		// came between.
		GameObject[] batch = { new Actor2(model) };
		Engine.getGraphics().drawBatch(batch, 0, 1);
		model.color = 0xFF00FF00;
		Engine.getGraphics().draw(model);
		model.color = 0x80FF0000;
		// Clearing the calls leaves only the second batch's calls for the check below.
		gl.calls.clear();
		Engine.getGraphics().drawBatch(batch, 0, 1);
		assertTrue(gl.calls.contains("glUniform4f " + gl.locations.get("color") + " 1.0 0.0 0.0 " + 128 * 0.003921569F));
	}

	@Test
	public void shadersThatFailToCompileAreDeleted() {
		// With a compile status of 0, both the vertex and the fragment shader fail, so two
		// deletions are expected.
		gl.compileStatus = 0;
		new ShaderProgram("/shaders/PositionColor", source);
		int deleted = 0;
		for (String call : gl.calls) {
			if (call.startsWith("glDeleteShader ")) {
				deleted++;
			}
		}
		assertEquals(2, deleted);
	}
}

package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.zjcs3d2.StartGame;

/**
 * The engine's canvas (GlRenderBackend) as the start's frames use it: it clears, batches quads
 * with their texture and draws each batch with one indexed draw on the GL stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RenderBackendTest {
	RecordingGL gl;
	Canvas2 canvas;

	@Before
	public void start() throws Exception {
		StartGame.start(1);
		gl = new RecordingGL();
		// The shader source's gl is what the canvas draws through, so this puts the recording GL
		// under it.
		ShaderFactory.getInstance().getSource().gl = gl;
		canvas = Engine.getGraphics();
		// The recording GL is a fresh context: nothing is bound in it yet, and the canvas's white
		// pixel and batch are made again in it.
		((GlRenderBackend) canvas).boundTextureId = -1;
		((GlRenderBackend) canvas).batch = null;
		// The 800x480 viewport sets the projection the matrix asserts check, 2/800 and -2/480.
		Viewport.set(800, 480);
		canvas.setClip(0, 0, 800, 480);
	}

	private Texture texture(int width, int height) {
		Texture texture = Engine.getTexture();
		// Zeroed pixels of width x height: only the size matters to the uv asserts.
		texture.loadPixels(new int[width * height], width, height);
		return texture;
	}

	private static void assertVertex(float[] vertex, float x, float y, float u, float v) {
		assertArrayEquals(new float[] { x, y, u, v }, vertex, 1e-5F);
	}

	@Test
	public void frameClearsBindsTheTextureAndDrawsTheBatchedQuads() {
		Texture texture = texture(4, 2);
		int id = ((GlTexture) texture).textureId;
		canvas.clear();
		canvas.beginBatch();
		// Opaque black, so the clear colour recorded is 0 0 0 1.
		canvas.setColor(0xFF000000);
		canvas.fill();
		canvas.drawRegion(texture, 1, 0, 2, 2, 0, 10, 20, 0);
		canvas.endBatch();

		// 16384 is GL_COLOR_BUFFER_BIT, and the clear colour must be set in the call just before.
		int clear = gl.calls.indexOf("glClear 16384");
		assertEquals(clear - 1, gl.calls.indexOf("glClearColor 0.0 0.0 0.0 1.0"));
		// The fill's quad is drawn when the texture changes, then the texture's quad at the end.
		int firstDraw = gl.calls.indexOf("glDrawElements 4 6 5123");
		// 4, 6 and 5123 are GL_TRIANGLES, six indices and GL_UNSIGNED_SHORT; 3553 is
		// GL_TEXTURE_2D.
		int lastDraw = gl.calls.lastIndexOf("glDrawElements 4 6 5123");
		int bind = gl.calls.lastIndexOf("glBindTexture 3553 " + id);
		assertTrue(clear < firstDraw && firstDraw < bind && bind < lastDraw);
		assertEquals(2, gl.drawnVertices.size());

		float[][] fill = gl.drawnVertices.get(0);
		assertVertex(fill[0], 0, 0, 0, 0);
		assertVertex(fill[2], 800, 480, 1, 1);
		float[][] region = gl.drawnVertices.get(1);
		// The region's x 1 to 3 of the 4 wide texture gives u 0.25 to 0.75; its y 0 to 2 of height
		// 2 gives v 0 to 1.
		assertVertex(region[0], 10, 20, 0.25F, 0);
		assertVertex(region[1], 12, 20, 0.75F, 0);
		assertVertex(region[2], 12, 22, 0.75F, 1);
		assertVertex(region[3], 10, 22, 0.25F, 1);
		// Screen pixels, y down, become GL's -1..1.
		assertEquals(2.0F / 800, gl.lastMatrix[0], 1e-6F);
		// Column-major: elements 0 and 5 scale x and y, elements 12 and 13 move them, so x 0 maps
		// to -1 and y 0 to 1.
		assertEquals(-2.0F / 480, gl.lastMatrix[5], 1e-6F);
		assertEquals(-1.0F, gl.lastMatrix[12], 1e-6F);
		assertEquals(1.0F, gl.lastMatrix[13], 1e-6F);
	}

	@Test
	public void regionsFollowTheTransformAnchorAndCanvasTransform() {
		Texture texture = texture(4, 4);
		canvas.beginBatch();
		canvas.pushTransform();
		canvas.translate(100, 50);
		canvas.scale(2, 2);
		// Turned 90 degrees: a 4x2 region is drawn 2 wide and 4 high, centred on 0, 0, then scaled
		// by 2 and moved to 100, 50.
		canvas.drawRegion(texture, 0, 0, 4, 2, 5, 0, 0, GlRenderBackend.HCENTER | GlRenderBackend.VCENTER);
		// Turned: x -1..1 and y -2..2, scaled to -2..2 and -4..4, moved to 98..102 and 46..54. The
		// region's v 0..2 of height 4 gives 0..0.5.
		canvas.popTransform();
		// Mirrored, anchored at its bottom right, after the transform is popped.
		canvas.drawRegion(texture, 0, 0, 4, 4, 2, 8, 8, GlRenderBackend.RIGHT | GlRenderBackend.BOTTOM);
		// The second quad's box runs 4..8 back from the anchor at 8, 8, and the mirror makes u run
		// 1 to 0.
		canvas.endBatch();

		// Both quads share the texture, so one draw takes both.
		assertEquals(1, gl.drawnVertices.size());
		float[][] quads = gl.drawnVertices.get(0);
		assertVertex(quads[0], 98, 46, 0, 0.5F);
		assertVertex(quads[1], 102, 46, 0, 0);
		assertVertex(quads[2], 102, 54, 1, 0);
		assertVertex(quads[3], 98, 54, 1, 0.5F);
		assertVertex(quads[4], 4, 4, 1, 0);
		assertVertex(quads[6], 8, 8, 0, 1);
	}

	@Test
	public void theStartsFramesAreDrawnThroughTheBackEnd() throws Exception {
		// A fresh start, on the recording GL from its first frame.
		StartGame.launch("unnamed.RecordingGL");
		// launch makes its own RecordingGL from the class name, so that instance is fetched from
		// the driver rather than the field.
		StartGame.run(1);
		RecordingGL gl = (RecordingGL) GameDriver.instance.gl;
		assertTrue(Engine.getGraphics() instanceof GlRenderBackend);
		// While it loads, the frame fills the screen: one quad, from the top left of the 800x480
		// surface, which the shipped 800x480 world fills, with the canvas's own shader, built on
		// the way.
		assertEquals(1, gl.drawnVertices.size());
		assertEquals(0, Viewport.orientation);
		assertVertex(gl.drawnVertices.get(0)[0], 0, 0, 0, 0);
		// The shader program is linked before the first indexed draw.
		assertTrue(gl.calls.indexOf("glLinkProgram 3") < gl.calls.indexOf("glDrawElements 4 6 5123"));
	}

	@Test
	public void aTextureWithoutPixelsDrawsNothing() {
		canvas.beginBatch();
		// A texture straight from Engine.getTexture has had no pixels loaded.
		canvas.drawRegion(Engine.getTexture(), 0, 0, 4, 4, 0, 0, 0, 0);
		canvas.endBatch();
		assertEquals(0, gl.drawnVertices.size());
	}
}

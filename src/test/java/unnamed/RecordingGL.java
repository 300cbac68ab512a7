package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gl.StandInGL20;

/**
 * The GL stand-in that also writes down the calls the render tests look at, gives each attribute
 * and uniform name its own location, and keeps the vertex positions, texture coordinates and
 * colours that each indexed draw read.
 */
public class RecordingGL extends StandInGL20 {
	/**
	 * Tests find calls by their exact text (for example "glClear 16384"), so changing the wording
	 * of any entry breaks their lookups.
	 */
	public List<String> calls = new ArrayList<String>();
	public Map<String, Integer> locations = new HashMap<String, Integer>();
	/** What glGetShaderiv answers for the compile status. */
	public int compileStatus = GL_TRUE;
	/** The buffers and strides of the last position (3 floats) and texture coordinate (2 floats) pointers. */
	ByteBuffer positions;
	ByteBuffer texture;
	ByteBuffer colors;
	int positionStride;
	int textureStride;
	int colorStride;
	/** Per indexed draw, each vertex's x, y, u and v. */
	public List<float[][]> drawnVertices = new ArrayList<float[][]>();
	/** Per indexed draw, each vertex's colour as ARGB. */
	public List<int[]> drawnColors = new ArrayList<int[]>();
	/** Per indexed draw, the matrix last uploaded before it. */
	public List<float[]> drawnMatrices = new ArrayList<float[]>();
	public float[] lastMatrix = new float[16];

	private int location(String name) {
		if (!locations.containsKey(name)) {
			// Locations count from 1 in the order names are first asked for, so 0 is never handed
			// out. Attributes and uniforms share one map, so a name gets the same location from
			// either query.
			locations.put(name, locations.size() + 1);
		}
		return locations.get(name);
	}

	public void glClear(int mask) {
		calls.add("glClear " + mask);
	}

	public void glClearColor(float r, float g, float b, float a) {
		calls.add("glClearColor " + r + " " + g + " " + b + " " + a);
	}

	public void glEnable(int cap) {
		calls.add("glEnable " + cap);
	}

	public void glBindTexture(int target, int texture) {
		calls.add("glBindTexture " + target + " " + texture);
	}

	public void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels) {
		calls.add("glTexImage2D " + width + "x" + height);
	}

	public void glTexSubImage2D(int target, int level, int x, int y, int width, int height, int format, int type, Buffer pixels) {
		calls.add("glTexSubImage2D " + x + " " + y + " " + width + "x" + height);
	}

	public void glUseProgram(int program) {
		calls.add("glUseProgram " + program);
	}

	public void glShaderSource(int shader, String source) {
		calls.add("glShaderSource " + shader + " " + source.length());
	}

	public void glGetShaderiv(int shader, int pname, IntBuffer params) {
		// An absolute put writes at the caller's position without moving it, so the caller reads
		// the status back from the index it passed.
		params.put(params.position(), compileStatus);
	}

	public void glDeleteShader(int shader) {
		calls.add("glDeleteShader " + shader);
	}

	public void glLinkProgram(int program) {
		calls.add("glLinkProgram " + program);
	}

	public int glGetAttribLocation(int program, String name) {
		return location(name);
	}

	public int glGetUniformLocation(int program, String name) {
		// "missing" answers -1, GL's value for an unknown uniform, and takes no location.
		return name.equals("missing") ? -1 : location(name);
	}

	public void glUniform4f(int location, float x, float y, float z, float w) {
		calls.add("glUniform4f " + location + " " + x + " " + y + " " + z + " " + w);
	}

	public void glUniformMatrix4fv(int location, int count, boolean transpose, FloatBuffer value) {
		// The duplicate leaves the caller's position where it was. It reads 16 floats, and fails
		// if fewer remain.
		value.duplicate().get(lastMatrix);
		calls.add("glUniformMatrix4fv " + location);
	}

	public void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer ptr) {
		// The pointer must be a ByteBuffer. The duplicate keeps the caller's position, and native
		// order matches how the floats were written for GL.
		ByteBuffer buffer = ((ByteBuffer) ptr).duplicate().order(ByteOrder.nativeOrder());
		// Pointers are told apart only by size and type. Any other layout is ignored and keeps no
		// buffer.
		if (size == 3 && type == GL_FLOAT) {
			positions = buffer;
			positionStride = stride;
		} else if (size == 2 && type == GL_FLOAT) {
			texture = buffer;
			textureStride = stride;
		} else if (size == 4 && type == GL_UNSIGNED_BYTE) {
			colors = buffer;
			colorStride = stride;
		}
	}

	/**
	 * The centres (x, y) of the placeholder squares drawn (AnimFrame's magenta, its alpha's lowest
	 * bit dropped as the vertex colours carry it), draw by draw.
	 */
	public List<float[]> placeholders() {
		List<float[]> centres = new ArrayList<float[]>();
		for (int d = 0; d < drawnColors.size(); d++) {
			for (int v = 0; v < drawnColors.get(d).length; v += 4) {
				// v steps by 4, so only each quad's first vertex colour is compared. Vertices v
				// and v + 2 are opposite corners, so their midpoint is the centre.
				if (drawnColors.get(d)[v] == 0xFEFF00FF) {
					float[][] quad = drawnVertices.get(d);
					centres.add(new float[] { (quad[v][0] + quad[v + 2][0]) / 2, (quad[v][1] + quad[v + 2][1]) / 2 });
				}
			}
		}
		return centres;
	}

	public void glDrawElements(int mode, int count, int type, Buffer indices) {
		calls.add("glDrawElements " + mode + " " + count + " " + type);
		// Four vertices for each six indices.
		float[][] vertices = new float[count / 6 * 4][];
		int[] argb = new int[vertices.length];
		// Six indices per quad: a count of 12 gives 8 vertices, and a leftover below 6 is dropped.
		// The index buffer itself is never read, so quads are taken in vertex order.
		for (int i = 0; i < vertices.length; i++) {
			// Absolute reads from each buffer's position, with strides in bytes, leave the
			// buffers' positions untouched for the next draw.
			int p = positions.position() + i * positionStride;
			int t = texture.position() + i * textureStride;
			vertices[i] = new float[] { positions.getFloat(p), positions.getFloat(p + 4), texture.getFloat(t), texture.getFloat(t + 4) };
			// Without a colour pointer, every colour of the draw stays 0.
			if (colors != null) {
				int c = colors.position() + i * colorStride;
				// Bytes come in R, G, B, A order and are packed as ARGB. The & 0xFF stops sign
				// extension, so bytes FF 00 00 FF give 0xFFFF0000.
				argb[i] = (colors.get(c + 3) & 0xFF) << 24 | (colors.get(c) & 0xFF) << 16 | (colors.get(c + 1) & 0xFF) << 8 | colors.get(c + 2) & 0xFF;
			}
		}
		drawnVertices.add(vertices);
		drawnColors.add(argb);
		// A copy, so later uploads into lastMatrix don't change what this draw recorded.
		drawnMatrices.add(lastMatrix.clone());
	}
}

/*
 * Feeds batches of quads to a shader context from interleaved vertex data. The constructor fills
 * an index buffer with six indices per quad, making two triangles that share the first and third
 * corners. It sizes the vertex buffer for four 24-byte vertices per quad. fill copies new floats
 * in and limits the indices to the quads filled, and bindAttribute points each attribute at its
 * offset in that layout.
 */
package unnamed;

import com.badlogic.gdx.graphics.GL20;

public class MeshRenderable extends FixedFunctionShape {

	int vertexCount;
	ShaderSource renderContext;
	public IndexBuffer indexBuffer;
	VertexBuffer vertexBuffer;

	public MeshRenderable(int quads, ShaderSource renderContext) {
		super(quads);
		this.renderContext = renderContext;

		ShaderFactory factory = ShaderFactory.getInstance();
		// Indices are stored as shorts, so at most 8192 quads keep offset + 3 within 32767.
		indexBuffer = factory.createIndexBuffer(quads * 6);

		int limit = quads * 4;
		int offset = 0;
		// two triangles per quad
		while (offset < limit) {
			indexBuffer.put((short) (offset + 0));
			indexBuffer.put((short) (offset + 1));
			indexBuffer.put((short) (offset + 2));
			indexBuffer.put((short) (offset + 2));
			indexBuffer.put((short) (offset + 3));
			indexBuffer.put((short) (offset + 0));
			offset += 4;
		}
		// quads * 24 * 4 matches four vertices per quad at the 24-byte stride used in
		// bindAttribute.
		vertexBuffer = factory.createVertexBuffer(quads * 24 * 4);
	}

	@Override
	public void reset() {
		// Only the count is zeroed, and the buffer contents stay until the next fill.
		vertexCount = 0;
	}

	@Override
	public void setState(int level) {
	}

	@Override
	public void bindAttribute(StateHost attribute) {
		Attribute attr = (Attribute) attribute;
		renderContext.enableVertexAttribArray(attr.handle);

		switch (attr.kind) {
			case 0:
				// Stride 24: position as 3 floats at 0, colour as 4 normalized unsigned bytes at
				// 12, texture coordinates as 2 floats at 16.
				vertexBuffer.position(0);
				renderContext.vertexAttribPointer(attr.handle, 3, GL20.GL_FLOAT, false, 24, vertexBuffer);
				break;
			case 1:
				vertexBuffer.position(12);
				renderContext.vertexAttribPointer(attr.handle, 4, GL20.GL_UNSIGNED_BYTE, true, 24, vertexBuffer);
				break;
			case 2:
				vertexBuffer.position(16);
				renderContext.vertexAttribPointer(attr.handle, 2, GL20.GL_FLOAT, false, 24, vertexBuffer);
				break;
		}
	}

	@Override
	public void fill(float[] vertices, int offset, int count) {
		// count is in floats, six per 24-byte vertex. For example, 48 floats give 8 vertices and
		// an index limit of 8 * 6 / 4 = 12, which is two quads.
		vertexCount = count / 6;
		vertexBuffer.clear();
		vertexBuffer.putFloats(vertices, offset, count);
		indexBuffer.position(0);
		indexBuffer.limit(vertexCount * 6 / 4);
	}

	@Override
	public int getVertexCount() {
		return vertexCount;
	}

	@Override
	public void unbindAttribute(StateHost attribute) {
		Attribute attr = (Attribute) attribute;
		renderContext.disableVertexAttribArray(attr.handle);
	}

	@Override
	public void update() {
	}
}

/*
 * Declares the drawing operations a render backend provides: viewport and scale setup, quad and
 * sprite drawing under a Transform, and setters for texture, blend, colour, alpha, depth test,
 * mode, pass, priority and style, plus flush. Implementations decide how the setters combine with
 * the draw calls.
 */
package unnamed;

public interface RenderCommands {
	public void setViewport(int columns, int rows, int cellWidth, int cellHeight);

	public void drawSpriteQuad(int vertexId, int startU, int startV, int width,
			int height, int textureId, int color, Transform transform);

	public void drawQuad(int topLeftX, int topLeftY, int topRightX,
			int topRightY, int bottomLeftX, int bottomLeftY, int bottomRightX,
			int bottomRightY, Transform transform);

	/**
	 * Takes the same corners as drawQuad, in the order top-left, top-right, bottom-left,
	 * bottom-right.
	 */
	public void drawQuadRaw(int topLeftX, int topLeftY, int topRightX,
			int topRightY, int bottomLeftX, int bottomLeftY, int bottomRightX,
			int bottomRightY, Transform transform);

	public void drawAt(int textureId, int color, Transform transform);

	public void flush();

	public void setIntArray(IntArray data);

	public void setSlot(int slot);

	public void setTexture(int textureId);

	public void setBlend(int srcColor, int dstColor);

	public void setColor(float r, float g, float b, float a);

	public void setAlpha(float a);

	public void setDepthTest(boolean enabled);

	public abstract void setMode(int mode);

	public abstract void setScale(int viewportWidth, int viewportHeight,
			float zScale);

	public abstract void setOffset(int x, int y, int z);

	public abstract void clearRect(int x, int y, int width, int height);

	public abstract void setPass(int pass);

	public abstract void setPriority(int priority);

	public abstract void setStyle(int style);
}

/*
 * Gathers transformed, coloured vertices into one buffer and draws them as a single mesh. drawPair
 * and drawQuad map each point through the canvas's current filter before adding it, so the filter
 * in force at call time applies. update then draws the mesh once and empties the buffer, skipping
 * both when nothing was added.
 */
package unnamed;

public class ModelDrawer extends Updatable
{
	/**
	 * Scratch vectors shared by all instances; every draw call overwrites them, so they hold
	 * nothing between calls.
	 */
	public static Vector3 tempA = new Vector3();
	public static Vector3 tempB = new Vector3();
	public static Vector3 tempC = new Vector3();
	public static Vector3 tempD = new Vector3();
	
	public Canvas2 batch;
	AbstractTransform vertices;
	Renderer2D mesh;
	
	public ModelDrawer (Canvas2 batch)
	{
		this.batch = batch;
		vertices = AbstractTransform.lookup((byte)0);
		mesh = new Renderer2D((byte)0, vertices, VertexFormat.getPositionColorFormat());
		mesh.setFilter(new Filter());
	}
	
	@Override
	public void update ()
	{
		if (vertices.getVertexCount() != 0)
		{
			batch.draw(mesh);
			// Reset after drawing so the next update starts empty; without it, vertices would pile
			// up and be drawn again.
			vertices.reset();
		}
	}
	
	public void drawPair (float x0, float y0, float z0, float x1, float y1, float z1, float c0, float a0, float c1, float a1, float c2, float a2, float c3, float a3)
	{
		Filter mat = batch.getFilter();
		tempA.set(x0, y0, z0);
		mat.mulPosition(tempA);
		vertices.apply(tempA.x, tempA.y, tempA.z, a1, c0, a0, c1);
		tempA.set(x1, y1, z1);
		mat.mulPosition(tempA);
		vertices.apply(tempA.x, tempA.y, tempA.z, a3, c2, a2, c3);
	}
	
	public void drawQuad (float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float c0, float a0, float c1, float a1, float c2, float a2, float c3, float a3, float c4, float a4, float c5, float a5, float c6, float a6, float c7, float a7)
	{
		Filter mat = batch.getFilter();
		tempA.set(x0, y0, z0);
		mat.mulPosition(tempA);
		tempB.set(x1, y1, z1);
		mat.mulPosition(tempB);
		tempC.set(x2, y2, z2);
		mat.mulPosition(tempC);
		tempD.set(x3, y3, z3);
		mat.mulPosition(tempD);
		vertices.apply(tempA.x, tempA.y, tempA.z, a1, c0, a0, c1);
		vertices.apply(tempB.x, tempB.y, tempB.z, a3, c2, a2, c3);
		// Each quad edge is written as its own pair of endpoints, A-B, B-C, C-D, D-A, so every
		// corner appears twice and eight vertices are added.
		vertices.apply(tempB.x, tempB.y, tempB.z, a3, c2, a2, c3);
		vertices.apply(tempC.x, tempC.y, tempC.z, a5, c4, a4, c5);
		vertices.apply(tempC.x, tempC.y, tempC.z, a5, c4, a4, c5);
		vertices.apply(tempD.x, tempD.y, tempD.z, a7, c6, a6, c7);
		vertices.apply(tempD.x, tempD.y, tempD.z, a7, c6, a6, c7);
		vertices.apply(tempA.x, tempA.y, tempA.z, a1, c0, a0, c1);
	}
}

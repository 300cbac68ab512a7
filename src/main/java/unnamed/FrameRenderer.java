/*
 * Collects filtered triangles into a vertex batch and draws them with one call. The layout methods
 * push each corner through the canvas filter and append it to the batch. When the batch holds
 * vertices, update draws it through the renderer and resets it, so every layout added between
 * updates is drawn together.
 */
package unnamed;

public class FrameRenderer extends Updatable {
	/**
	 * These scratch vectors are static, so all instances share them; each layout call overwrites
	 * them before appending, so their values hold only within one call.
	 */
	public static Vector3 vecA = new Vector3();
	public static Vector3 vecB = new Vector3();
	public static Vector3 vecC = new Vector3();
	public static Vector3 vecD = new Vector3();

	public Canvas2 canvas;
	Renderer2D renderer;
	AbstractTransform batch;

	public FrameRenderer(Canvas2 canvas) {
		this.canvas = canvas;

		batch = AbstractTransform.lookup((byte) 0);
		renderer = new Renderer2D((byte) 1, batch, VertexFormat.getPositionColorFormat());
		renderer.setFilter(new Filter());
	}

	// Draws the batched vertices and clears the batch
	@Override
	public void update() {
		if (batch.getVertexCount() != 0) {
			canvas.draw(renderer);
			batch.reset();
		}
	}

	public void layoutQuad(float ax, float ay, float az, float bx, float by, float bz, float cx, float cy, float cz, float atx, float aty,
			float au, float av, float btx, float bty, float bu, float bv, float ctx, float cty, float cu, float cv) {
		Filter graphicFilter = canvas.getFilter();
		vecA.set(ax, ay, az);
		graphicFilter.mulPosition(vecA);
		vecB.set(bx, by, bz);
		graphicFilter.mulPosition(vecB);
		vecC.set(cx, cy, cz);
		graphicFilter.mulPosition(vecC);

		batch.apply(vecA.x, vecA.y, vecA.z, av, atx, aty, au);
		// Corners go in A, C, B order rather than A, B, C, which reverses the triangle's winding
		// relative to the argument order.
		batch.apply(vecC.x, vecC.y, vecC.z, cv, ctx, cty, cu);
		batch.apply(vecB.x, vecB.y, vecB.z, bv, btx, bty, bu);
	}

	public void layoutFourQuad(float ax, float ay, float az, float bx, float by, float bz, float cx, float cy, float cz, float dx, float dy, float dz,
			float atx, float aty, float au, float av, float btx, float bty, float bu, float bv, float ctx, float cty, float cu, float cv,
			float dtx, float dty, float du, float dv) {
		Filter graphicFilter = canvas.getFilter();
		vecA.set(ax, ay, az);
		graphicFilter.mulPosition(vecA);
		vecB.set(bx, by, bz);
		graphicFilter.mulPosition(vecB);
		vecC.set(cx, cy, cz);
		graphicFilter.mulPosition(vecC);
		vecD.set(dx, dy, dz);
		graphicFilter.mulPosition(vecD);

		batch.apply(vecA.x, vecA.y, vecA.z, av, atx, aty, au);
		batch.apply(vecC.x, vecC.y, vecC.z, cv, ctx, cty, cu);
		batch.apply(vecB.x, vecB.y, vecB.z, bv, btx, bty, bu);
		// The quad becomes triangles A-C-B and A-D-C: six vertices that share the A-C diagonal,
		// with the same winding as layoutQuad.
		batch.apply(vecA.x, vecA.y, vecA.z, av, atx, aty, au);
		batch.apply(vecD.x, vecD.y, vecD.z, dv, dtx, dty, du);
		batch.apply(vecC.x, vecC.y, vecC.z, cv, ctx, cty, cu);
	}
}

package unnamed;

/**
 * What GlRenderBackend's draws share: the view-projection matrix that each renderable's transform
 * is multiplied by, the 16 matrix values uploaded, the uv rectangle of the bound texture and the
 * colour last uploaded (so an unchanged colour is not sent again).
 */
public class GlRenderState {
	public static Filter viewProjection = new Filter();
	/**
	 * One 4x4 matrix. It is shared, so each draw's values overwrite the previous draw's.
	 */
	public static float[] matrixValues = new float[16];
	public static Vector4 uvRect = new Vector4();
	public static int lastColor = 0;
}

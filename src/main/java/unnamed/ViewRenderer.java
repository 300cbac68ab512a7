/*
 * Turns the matrix about Y toward the reversed camera forward: the forward vector is taken into
 * the matrix's frame, flattened, normalized and built into a rotation.
 */
package unnamed;

public class ViewRenderer {

	public static Filter renderMatrix = new Filter();
	public static Vector3 cameraPos = new Vector3();
	public static Vector3 lookVector = new Vector3();

	public static void drawCamera(JointChain camera, GameObject target, Filter matrix) {
		cameraPos.set(camera.forward);
		cameraPos.negate();
		matrix.mulTransposedDirection(cameraPos, lookVector);
		lookVector.y = 0.0F;
		lookVector.normalize();
		renderMatrix.set(lookVector.z, 0.0F, -lookVector.x, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, lookVector.x, 0.0F, lookVector.z, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F);
		matrix.mulLeft(renderMatrix);
	}
}

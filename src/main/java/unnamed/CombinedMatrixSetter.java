/*
 * Per-renderable shader setter that uploads the camera's combined matrix times the renderable's
 * world transform, built in one scratch matrix reused by the instance.
 */
package unnamed;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.math.Matrix4;

public class CombinedMatrixSetter extends BaseShader.LocalSetter {
   final Matrix4 tmpMatrix = new Matrix4();

   @Override
   public void set(BaseShader shader, int inputId, Renderable renderable, Attributes combinedAttributes) {
      shader.set(inputId, this.tmpMatrix.set(shader.camera.combined).mul(renderable.worldTransform));
   }
}

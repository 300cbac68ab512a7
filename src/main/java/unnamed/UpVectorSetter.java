/*
 * Global shader setter that uploads the camera's up vector to the given input once per shader
 * pass, not once per renderable.
 */
package unnamed;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

public class UpVectorSetter extends BaseShader.GlobalSetter {
   @Override
   public void set(BaseShader shader, int inputId, Renderable renderable, Attributes combinedAttributes) {
      shader.set(inputId, shader.camera.up);
   }
}

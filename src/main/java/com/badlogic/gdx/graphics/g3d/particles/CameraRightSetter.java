/*
 * Feeds a shader uniform with the camera's right vector: the normalized cross product of the
 * camera's direction and up vectors, recomputed on each call.
 */
package com.badlogic.gdx.graphics.g3d.particles;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.particles.ParticleShader;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.Setter;

public class CameraRightSetter implements Setter {

	@Override
	public boolean isGlobal (BaseShader shader, int inputID) {
		return true;
	}
	
	@Override
	public void set (BaseShader shader, int inputID, Renderable renderable, Attributes combinedAttributes) {
		// Writes into the shared ParticleShader.TMP_VECTOR3, so the vector is only valid until
		// that temporary is next reused.
		shader.set(inputID, ParticleShader.TMP_VECTOR3.set(shader.camera.direction).crs(shader.camera.up).nor());
	}
}

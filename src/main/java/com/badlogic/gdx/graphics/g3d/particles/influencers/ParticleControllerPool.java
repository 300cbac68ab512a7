/*
 * Pools particle controllers for a Random influencer. Each new object is a copy of a randomly
 * chosen template, initialized before it is handed out, and clear disposes the free controllers
 * before emptying the pool.
 */
package com.badlogic.gdx.graphics.g3d.particles.influencers;

import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.graphics.g3d.particles.influencers.ParticleControllerInfluencer;
import com.badlogic.gdx.utils.Pool;

public class ParticleControllerPool extends Pool {

	final ParticleControllerInfluencer.Random random;
	
	public ParticleControllerPool(ParticleControllerInfluencer.Random random) {
		super();
		this.random = random;
	}
	
	@Override
	public ParticleController newObject() {
		
		ParticleController controller = this.random.templates.random().copy();
		controller.init();
		return controller;
	}

	@Override
	public void clear() {
		// Takes the free count from random.pool and obtains that many objects from the same pool,
		// so each free controller is disposed once before super.clear empties this pool.
		int nPooled = ((Pool) this.random.pool).getFree();
		for (int i = 0; i < nPooled; i++) {
			ParticleController controller = ((ParticleController) ((Pool) this.random.pool).obtain());
			controller.dispose();
		}
		super.clear();
	}
}

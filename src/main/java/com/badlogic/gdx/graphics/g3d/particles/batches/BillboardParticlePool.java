/*
 * Pool that never builds its own objects: when empty, newObject asks the batch passed to the
 * constructor to allocate a fresh Renderable.
 */
package com.badlogic.gdx.graphics.g3d.particles.batches;

import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.particles.batches.BillboardParticleBatch;
import com.badlogic.gdx.utils.Pool;

public class BillboardParticlePool extends Pool {
	final BillboardParticleBatch batch;
	
	public BillboardParticlePool(BillboardParticleBatch batch) {
		this.batch = batch;
	}

	@Override
	public Renderable newObject() {
		return batch.allocRenderable();
	}
}
